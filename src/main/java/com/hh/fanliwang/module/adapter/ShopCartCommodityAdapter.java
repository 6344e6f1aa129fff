/*
 * Binds one shopping-cart goods entry into a list row: it loads the image, puts a platform icon
 * before the title, picks the shown price by whether a coupon price exists, strikes through the
 * list price and shows or hides the profit line. convert looks up the row's views and stores the
 * price and profit views in the two fields. setPriceText and setProfitText then write into those
 * fields, so they only work after convert has set the fields for the same row.
 */
package com.hh.fanliwang.module.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.network.entity.ShopCartBean;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.widget.ImageCenterSpan;

public class ShopCartCommodityAdapter extends BaseQuickAdapter<ShopCartBean.GoodsBean, BaseViewHolder> {

    /**
     * Holds views of the row most recently bound; each convert call overwrites both fields before
     * the helpers read them.
     */
    private TextView mTvPrice;
    private TextView mTvProfit;

    public ShopCartCommodityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartBean.GoodsBean item) {
        ImageView ivImage=helper.itemView.findViewById(R.id.iv);
        TextView tvTitle=helper.itemView.findViewById(R.id.tv_title);
        mTvPrice=helper.itemView.findViewById(R.id.tv_price);
        mTvProfit=helper.itemView.findViewById(R.id.tv_profit);
        TextView tvTicket=helper.itemView.findViewById(R.id.tv_ticket);
        TextView tvOld=helper.itemView.findViewById(R.id.tv_old);
        String couponPrice=item.getCouponPrice();
        String profit= item.getProfitable();

        GlideUtils.loadDetailImageUrl(mContext, item.getImg(), ivImage);

        String platform="淘";
        int res;

        // A userType of "1" picks icon_tianmao1 and the character 天; any other value, null
        // included, picks icon_taobao1 and 淘.
        if ("1".equals(item.getUserType())){
            res= R.drawable.icon_tianmao1;
            platform="天";

        }else{
            res= R.drawable.icon_taobao1;
            platform="淘";
        }

        ImageCenterSpan imageSpan = new ImageCenterSpan(mContext, res);
        // The one-character platform prefix is only a placeholder: the span over index 0 to 1
        // draws the icon in place of that character, so the title text starts at index 1.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(platform+item.getTitle());
        spannableString.setSpan(imageSpan, 0,1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvTitle.setText(spannableString);

        String price;
        // A null or whitespace-only coupon price shows the plain price and hides the ticket;
        // otherwise the discount price is shown and the ticket reads the coupon amount.
        if (StringUtils.isTrimEmpty(couponPrice)){
            price=item.getPrice();
            tvTicket.setVisibility(View.GONE);
        }else {
            price=item.getDiscountPrice();
            tvTicket.setVisibility(View.VISIBLE);
            tvTicket.setText("券\t¥" + couponPrice);
        }
        setPriceText(price);

        // tvOld always shows getPrice struck through, even when no coupon applies and it matches
        // the shown price.
        tvOld.getPaint().setStrikeThruText(true);
        tvOld.setText("¥" + item.getPrice());
        setProfitText(profit);

        int volume =item.getVolume();

        String numString ="";
        if (volume>10000){
            float percent = volume / 10000;
            numString = String.format("%.2f", percent) + "万";
        }else {
            numString = numString + volume;
        }

    }

    /**
     * A null or whitespace-only profit hides the view; otherwise the amount follows a label and a
     * full-width space.
     */
    private void setProfitText(String profit) {
        if (StringUtils.isTrimEmpty(profit)){
            mTvProfit.setVisibility(View.GONE);
        }else {
            mTvProfit.setVisibility(View.VISIBLE);
            mTvProfit.setText("赚　¥" + profit);

        }
    }

    /**
     * Builds "¥" + price + "券后" with three sizes: a 12dp symbol, an 18dp bold price and a 10dp
     * suffix. For price "9.9" the text is "¥9.9券后", the symbol span covers 0..1, the big and bold
     * spans cover 1..4 and the small span covers 4..7.
     */
    private void setPriceText(String price) {
        String spStr="¥" + price + "券后";
        SpannableStringBuilder builder = new SpannableStringBuilder(spStr);
        AbsoluteSizeSpan symbolSize = new AbsoluteSizeSpan(SizeUtils.dp2px(12));
        AbsoluteSizeSpan big = new AbsoluteSizeSpan(SizeUtils.dp2px(18));
        AbsoluteSizeSpan small = new AbsoluteSizeSpan(SizeUtils.dp2px(10));
        //粗体
        StyleSpan bold = new StyleSpan(Typeface.BOLD);

        builder.setSpan(symbolSize, 0, "¥".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // INCLUSIVE_INCLUSIVE means text later inserted at either edge of the price would also
        // become big and bold.
        builder.setSpan(big, "¥".length(), "¥".length() + price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(bold, "¥".length(), "¥".length() + price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(small, "¥".length() + price.length(), spStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPrice.setText(builder);
    }

}
