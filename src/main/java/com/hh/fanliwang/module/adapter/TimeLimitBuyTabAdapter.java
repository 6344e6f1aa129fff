/*
 * Binds one time-slot tab with its start time and status text. A selected tab gets red time text
 * and white status text on the badge background. An unselected tab turns both gray and drops the
 * background.
 */
package com.hh.fanliwang.module.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.network.entity.TimeLimitBuyInfo;

import java.util.List;

public class TimeLimitBuyTabAdapter extends XZBaseQucikAdapter<TimeLimitBuyInfo.TimeInfo> {
    public TimeLimitBuyTabAdapter(@Nullable List<TimeLimitBuyInfo.TimeInfo> data) {
        super(R.layout.item_time_limit_buy_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeLimitBuyInfo.TimeInfo item) {
        TextView tvTimeSpot = helper.getView(R.id.tv_time);
        TextView tvStatus = helper.getView(R.id.tv_status);
        tvTimeSpot.setText(item.startTime);
        tvStatus.setText(item.showText);
        // Both branches set every colour and background, so a recycled view never keeps the other
        // state's look.
        if (item.select) {
            tvTimeSpot.setTextColor(ColorUtils.getColor(R.color.red_ff3));
            tvStatus.setTextColor(ColorUtils.getColor(R.color.white));
            tvStatus.setBackgroundResource(R.drawable.bg_time_limit_buy_tab_status);
        } else {
            tvTimeSpot.setTextColor(ColorUtils.getColor(R.color.gray_999));
            tvStatus.setTextColor(ColorUtils.getColor(R.color.gray_999));
            // Resource 0 removes the background entirely, clearing the badge a recycled selected
            // tab may still carry.
            tvStatus.setBackgroundResource(0);
        }
    }
}
