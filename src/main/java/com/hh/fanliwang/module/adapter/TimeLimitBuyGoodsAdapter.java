/*
 * Binds one time-limited-sale goods entry into a row with a rounded image and a title that starts
 * with a platform icon. It shows an optional coupon, a subsidy amount, the current price, the
 * struck-through original price with the remaining stock, and a button whose text, colour and
 * background depend on btnStatus. Button clicks are reported through the adapter's child click
 * listener.
 */
package com.hh.fanliwang.module.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.utils.GlideUtils;

import java.util.List;

public class TimeLimitBuyGoodsAdapter extends XZBaseQucikAdapter<CommodityListBean> {
    public TimeLimitBuyGoodsAdapter(@Nullable List<CommodityListBean> data) {
        super(R.layout.item_time_limit_buy_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityListBean item) {
        GlideUtils.loadRoundImage(mContext, item.getImg(), SizeUtils.dp2px(6), (ImageView) helper.getView(R.id.iv_goods));
        // Only userType "0" selects icon_taobao1; any other value, null included, selects
        // icon_tianmao1, because StringUtils.equals handles null.
        SpanUtils.with((TextView) helper.getView(R.id.tv_title))
                .appendImage(StringUtils.equals(item.getUserType(), "0") ? R.drawable.icon_taobao1 : R.drawable.icon_tianmao1, 2)
                .append(" " + item.getTitle())
                .create();
        LinearLayout tvTicket = helper.getView(R.id.layout_ticket);
        // Checked with isEmpty, so a whitespace-only coupon price still shows the ticket, while
        // the price below treats it as no coupon.
        if (StringUtils.isEmpty(item.getCouponPrice())) {
            tvTicket.setVisibility(View.GONE);
        } else {
            tvTicket.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_ticket, String.format("¥%s", item.getCouponPrice()));
        }
        // In SpanUtils each setter styles the text appended just before it, so only "补贴" is set to
        // 11dp and the perFace amount keeps the view's size.
        SpanUtils.with((TextView) helper.getView(R.id.tv_subsidy)).append("补贴")
                .setFontSize(SizeUtils.dp2px(11), false)
                .append(String.format("¥%s", item.perFace))
                .create();
        // Only the "¥" is shrunk to 11dp. The figure is the plain price when the coupon price is
        // blank and the discount price otherwise.
        SpanUtils.with((TextView) helper.getView(R.id.tv_price_info))
                .append("¥").setFontSize(SizeUtils.dp2px(11), false)
                .append(StringUtils.isTrimEmpty(item.getCouponPrice()) ? item.getPrice() : item.getDiscountPrice())
                .create();
        // The original price is drawn at 12dp with a strike-through, then a 20-pixel space, then
        // "剩余", the stock and "件" in the default style.
        SpanUtils.with((TextView) helper.getView(R.id.tv_remain))
                .append(String.format("¥%s", item.getPrice()))
                .setFontSize(SizeUtils.dp2px(12), false)
                .setStrikethrough()
                .appendSpace(20)
                .append("剩余")
                .append(item.stock)
                .append("件")
                .create();
        // btnStatus 0 shows "马上抢", 1 shows "已抢光" with gray text on a disabled background, and any
        // other value shows "提醒我" on the enabled style.
        helper.setText(R.id.tv_btn, item.btnStatus == 0 ? "马上抢" : item.btnStatus == 1 ? "已抢光" : "提醒我")
                .setTextColor(R.id.tv_btn, ColorUtils.getColor(item.btnStatus == 1 ? R.color.gray_999 : R.color.white))
                .setBackgroundRes(R.id.tv_btn, item.btnStatus == 1 ? R.drawable.btn_disable : R.drawable.btn_enable)
                .addOnClickListener(R.id.tv_btn);
    }
}
