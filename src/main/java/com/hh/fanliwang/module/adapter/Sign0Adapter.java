/*
 * Binds a commodity entry into a row: the title gets a platform icon drawn over its first
 * character, the image is loaded, and tv_old shows the discount price with a strike-through line.
 */
package com.hh.fanliwang.module.adapter;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.widget.ImageCenterSpan;

public class Sign0Adapter extends XZBaseQucikAdapter<CommodityListBean> {

    public Sign0Adapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityListBean item) {
        String platform;
        int res;
        // A userType of "1" selects icon_tianmao1 and 天; any other value, null included, selects
        // icon_taobao1 and 淘.
        if ("1".equals(item.getUserType())) {
            res = R.drawable.icon_tianmao1;
            platform = "天";

        } else {
            res = R.drawable.icon_taobao1;
            platform = "淘";
        }
        ImageCenterSpan imageSpan = new ImageCenterSpan(mContext, res);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(platform + item.getTitle());
        // The span replaces only the one-character prefix, so the title itself stays readable
        // after the icon.
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.tv_title, spannableString);

        GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv), item.getImg());
        // Formatting with %s turns a null discount price into the text "null" rather than
        // throwing.
        helper.setText(R.id.tv_old, String.format("%s", item.getDiscountPrice()));

        //划掉一条线
        TextView oldPrice = helper.getView(R.id.tv_old);
        //设置中划线并加清晰
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // setFlags replaces every paint flag with the strike-through flag alone, which clears
        // anti-aliasing, so anti-aliasing is switched back on afterwards.
        oldPrice.getPaint().setAntiAlias(true);

    }
}
