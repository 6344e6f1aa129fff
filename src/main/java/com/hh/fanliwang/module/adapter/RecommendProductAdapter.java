/*
 * Binds recommended products to a row layout chosen by the caller. The row shows the image, title,
 * current price, struck-through original price, sales count, and coupon and rebate badges that
 * appear only when their values are present.
 */
package com.hh.fanliwang.module.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.network.entity.RecommendProduct;
import com.hh.fanliwang.utils.GlideUtils;

/**
 * 推荐商品
 */
public class RecommendProductAdapter extends XZBaseQucikAdapter<RecommendProduct> {

    public RecommendProductAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendProduct item) {
        GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_img), item.img);
        // The shown price is discountPrice when it exists and price otherwise. The coupon marker
        // tv_is_ticket appears only when discountPrice exists.
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_price, item.discountPrice == null ? item.price : item.discountPrice)
                // 优惠券
                .setGone(R.id.tv_is_ticket, item.discountPrice != null)

                // 原价
                .setText(R.id.tv_original_price, String.format("¥ %s", item.price))
                // 销量
                .setText(R.id.tv_buy_number, String.format("已售%s", StringUtils.isEmpty(item.volume) ? 0 : item.volume));

        // 设置原价中间的那条杠
        TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);
        // setFlags replaces every paint flag, which also clears anti-aliasing. That is why
        // anti-aliasing is switched back on in the next line.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        tvOriginalPrice.getPaint().setAntiAlias(true);

        LinearLayout ticket = helper.getView(R.id.ticket);
        LinearLayout llayoutProfit = helper.getView(R.id.llayout_profit);
        // 优惠券 和 赚
        if (item.couponPrice != null) {
            ticket.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_ticket, String.format("¥%s", item.couponPrice));
        } else {
            ticket.setVisibility(View.GONE);
        }
        // 返利
        if (item.profitable != null) {
            llayoutProfit.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_profit, String.format("¥%s", item.profitable));
        } else {
            llayoutProfit.setVisibility(View.GONE);
        }
    }
}
