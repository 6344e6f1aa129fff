/*
 * Binds gold-coin records into rows of icon, description, signed amount and time. orderType 0
 * counts as income and gets a "+" sign in #FF3F35, while any other value gets "-" in gray_666;
 * orderType 0 with amount 50 reads "+50金币". The divider's flag depends on the row not being first.
 */
package com.hh.fanliwang.module.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.network.entity.GoldCoinRecordBean;
import com.hh.fanliwang.utils.GlideUtils;

public class GoldCoinRecordAdapter extends XZBaseQucikAdapter<GoldCoinRecordBean> {
    public GoldCoinRecordAdapter() {
        super(R.layout.item_gold_icon_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoldCoinRecordBean item) {
        // Falls back to icon_default_1 when busTypeIcon cannot be shown.
        GlideUtils.loadImageAndDefault(mContext,(ImageView) helper.getView(R.id.iv_icon),item.busTypeIcon, R.drawable.icon_default_1);
        helper
                .setText(R.id.tv_record_desc, item.getBusDesc())
                .setGone(R.id.iv_div, helper.getLayoutPosition() != 0)
                .setText(R.id.tv_amount, String.format("%s%s金币", item.getOrderType() == 0 ? "+" : "-"
                        , item.getAmount()))
                .setTextColor(R.id.tv_amount, item.getOrderType() == 0 ?
                        Color.parseColor("#FF3F35") :
                        mContext.getResources().getColor(R.color.gray_666));
        helper.setText(R.id.tv_time, item.detailTimeStr);
    }
}
