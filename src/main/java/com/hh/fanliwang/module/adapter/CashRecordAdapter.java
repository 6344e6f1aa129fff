/*
 * Shows one withdrawal record per row: the creation date, the formatted amount, the source type
 * and the review status. The amount and status are coloured by the result code.
 */
package com.hh.fanliwang.module.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.network.entity.CrashRecordBean;
import com.hh.fanliwang.utils.DateUtils;
import com.hh.fanliwang.utils.PriceUtils;

public class CashRecordAdapter extends BaseQuickAdapter<CrashRecordBean.DataBean,BaseViewHolder> {
    public CashRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CrashRecordBean.DataBean item) {

        TextView tv_time = helper.itemView.findViewById(R.id.tv_time);
        TextView tv_num = helper.itemView.findViewById(R.id.tv_num);
        TextView tv_status = helper.itemView.findViewById(R.id.tv_status);
        TextView tv_type = helper.itemView.findViewById(R.id.tv_type);

        tv_time.setText(DateUtils.getYmd(item.createTime));
        tv_num.setText(PriceUtils.formatPrice2(item.money));
        // withdrawType 0 is labelled as order and 1 as task; other values set no text.
        if (item.withdrawType == 0){
            tv_type.setText("订单");
        } else if (item.withdrawType == 1){
            tv_type.setText("任务");
        }

        // result 0 (under review) and 2 (success) use gray_333 for the amount and status, and 1
        // (failed) uses a fixed red; other values change neither the text nor the colour.
        if (item.result == 0){
            tv_status.setText("审核中");
            // Colours come from Resources.getColor, the form that takes no theme.
            tv_num.setTextColor(mContext.getResources().getColor(R.color.gray_333));
            tv_status.setTextColor(mContext.getResources().getColor(R.color.gray_333));
        } else if (item.result == 1) {
            tv_status.setText("提现失败");
            tv_num.setTextColor(Color.parseColor("#FE1330"));
            tv_status.setTextColor(Color.parseColor("#FE1330"));
        } else if (item.result == 2) {
            tv_status.setText("提现成功");
            tv_num.setTextColor(mContext.getResources().getColor(R.color.gray_333));
            tv_status.setTextColor(mContext.getResources().getColor(R.color.gray_333));
        }

    }
}
