/*
 * Renders one commodity row and forwards taps. setData fills the title, image, coupon, rebate,
 * price and sales text from the bean, hiding optional blocks when their values are empty. init
 * wires a whole-row click and a share-button click to the same item listener, and the two are told
 * apart by the view passed.
 */
package com.hh.fanliwang.module.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.VBaseHolder;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.utils.GlideUtils;

public class CommodityHolder extends VBaseHolder<CommodityListBean> {

    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.layout_ticket)
    LinearLayout mLlTicket;
    @BindView(R.id.tv_ticket)
    TextView mTvTicket;
    @BindView(R.id.tv_profit)
    TextView mTvProfit;
    @BindView(R.id.tv_price_info)
    TextView mTvPriceInfo;
    @BindView(R.id.tv_buy_number)
    TextView mTvNum;

    @BindView(R.id.tv_share)
    TextView mTvShare;

    public CommodityHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(int position, CommodityListBean data) {
        super.setData(position, data);
        // Only the first row shows the top separator line.
        mLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        GlideUtils.loadRoundImage(mContext, data.getImg(), SizeUtils.dp2px(4), mIv);

        // The title starts with one of two platform icons, chosen by whether the user type equals
        // "0", followed by a space and the title text.
        SpanUtils.with(mTvTitle).appendImage(StringUtils.equals(data.getUserType(), "0") ? R.drawable.icon_taobao1 : R.drawable.icon_tianmao1, 2).append(" " + data.getTitle()).create();

        if (StringUtils.isEmpty(data.getCouponPrice())) {
            mLlTicket.setVisibility(View.GONE);
        } else {
            mLlTicket.setVisibility(View.VISIBLE);
            mTvTicket.setText(String.format("¥%s", data.getCouponPrice()));
        }

        String profitable = data.getProfitable();
        if (StringUtils.isTrimEmpty(profitable)) {
            mTvProfit.setVisibility(View.GONE);
        } else {
            mTvProfit.setVisibility(View.VISIBLE);
            SpanUtils.with(mTvProfit).append("返 ").setFontSize(SizeUtils.dp2px(11), false).append(String.format("¥%s", profitable)).create();
        }

        // Without a coupon the shown price is the plain price; with one it is the discounted
        // price.
        SpanUtils.with(mTvPriceInfo).append("券后¥").setFontSize(SizeUtils.dp2px(11), false).append(StringUtils.isTrimEmpty(data.getCouponPrice()) ? data.getPrice() : data.getDiscountPrice()).create();

        int volume = data.getVolume();
        // Volumes above 10000 are shown in units of 万, rounded down, so 25000 gives 2万+. Exactly
        // 10000 stays as the full number.
        String volumeStr = volume > 10000 ? String.format("%d万+", (volume / 10000)) : ("" + volume);
        // The original price is struck through, and a 20-unit space separates it from the buyer
        // count.
        SpanUtils.with(mTvNum).append(String.format("¥%s", data.getPrice())).setFontSize(SizeUtils.dp2px(12), false).setStrikethrough().appendSpace(20).append(String.format("已有%s人买", volumeStr)).create();
    }

    @Override
    public void init() {
        super.init();
        mView.setOnClickListener(v -> mListener.onItemClick(mView, position, mData));
        mTvShare.setOnClickListener(v -> mListener.onItemClick(mTvShare, position, mData));
    }
}
