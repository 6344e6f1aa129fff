/*
 * Renders a commodity row: a title led by a platform icon, a thumbnail, a struck-through original
 * price, a coupon price in mixed font sizes and an earnings label. The divider view is hidden,
 * while keeping its space, on the last row.
 */
package com.hh.fanliwang.module.adapter;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.widget.ImageCenterSpan;

public class CashMarginAdapter extends XZBaseQucikAdapter<CommodityListBean> {
    public CashMarginAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommodityListBean item) {
        // INVISIBLE rather than GONE keeps the last row the same height as the others.
        if(helper.getAdapterPosition()+1 == getItemCount()){
            helper.getView(R.id.view).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.view).setVisibility(View.VISIBLE);
        }

        // A one-character placeholder starts the title, and the ImageCenterSpan over index 0..1
        // draws the icon in its place; userType "1" switches to the other character and icon.
        String platform = "淘";
        int platformRes = R.drawable.icon_taobao1;
        if ("1".equals(item.getUserType())) {
            platform = "天";
            platformRes = R.drawable.icon_tianmao1;
        }

        ImageCenterSpan imageCenterSpan = new ImageCenterSpan(mContext, platformRes);
        SpannableStringBuilder ssb = new SpannableStringBuilder(platform + item.dtitle);
        ssb.setSpan(imageCenterSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_title,ssb);
        GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv), item.getImg());

        //原价
        helper.setText(R.id.tv_old, String.format("¥ %s", item.getPrice()));
        TextView tvPrice = helper.getView(R.id.tv_old);
        // setFlags replaces every paint flag, including anti-aliasing, so anti-aliasing is turned
        // back on afterwards.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tvPrice.getPaint().setAntiAlias(true);

        //价格
        String price = item.getDiscountPrice();
        // For price "9.9" the text "¥9.9券后" has length 6: the ¥ at 0..1 gets 12 dp, the price at
        // 1..4 gets 18 dp bold, and the suffix at 4..6 gets 10 dp.
        String mPrice = "¥" + price + "券后";
        SpannableStringBuilder ss = new SpannableStringBuilder(mPrice);
        AbsoluteSizeSpan spanSize = new AbsoluteSizeSpan(SizeUtils.dp2px(12));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(SizeUtils.dp2px(18));
        AbsoluteSizeSpan discountSpan = new AbsoluteSizeSpan(SizeUtils.dp2px(10));
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);

        ss.setSpan(spanSize, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(sizeSpan, 1, 1 + price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE); //字号
        ss.setSpan(styleSpan, 1, 1 + price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE); //样式
        //折扣
        ss.setSpan(discountSpan, 1 + price.length(), mPrice.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tv_price, ss);

        // The earnings label puts rateMoney between a fixed prefix and suffix.
        helper.setText(R.id.tv_btn,"赚" + item.rateMoney + "元");

    }

}
