/*
 * Binds income and payment records into rows with description, signed amount in yuan, time and
 * icon. orderType 0 is shown with "+" in #FF3F35, and any other value with "-" in gray_666. The
 * amount is formatted by PriceUtils.formatPrice2 before "元" is appended. Unlike the gold-coin
 * list, the icon is loaded with no default image.
 */
package com.hh.fanliwang.module.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.network.entity.GoldCoinRecordBean;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.PriceUtils;

public class IncomenPayAdapter extends XZBaseQucikAdapter<GoldCoinRecordBean> {
    public IncomenPayAdapter() {
        super(R.layout.item_incomen_pay_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoldCoinRecordBean item) {
        helper.setText(R.id.tv_record_desc, item.getBusDesc())
                .setGone(R.id.iv_div, helper.getLayoutPosition() != 0)
                .setText(R.id.tv_amount, String.format("%s%s元", item.getOrderType() == 0 ? "+" : "-"
                        , PriceUtils.formatPrice2(item.getAmount())))
                .setTextColor(R.id.tv_amount, item.getOrderType() == 0 ?
                        Color.parseColor("#FF3F35") :
                        mContext.getResources().getColor(R.color.gray_666));
        helper.setText(R.id.tv_time, item.detailTimeStr);
        GlideUtils.loadImage(getContext(), (ImageView) helper.getView(R.id.iv_icon), item.busTypeIcon);

    }
}
