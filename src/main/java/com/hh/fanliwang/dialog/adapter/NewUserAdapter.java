/*
 * Binds one task row: a reward label with sized spans, the title, and a status label whose style
 * and the lock icon follow the task status. Rows are recycled, so the status label's own text
 * colours and background are saved once in a view tag. Statuses that need them restore those
 * values, so a reused row does not keep an earlier row's grey style. Taps on the status label go
 * to the adapter's child-click listener.
 */
package com.hh.fanliwang.dialog.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.network.entity.UserDialogBean;

public class NewUserAdapter extends XZBaseQucikAdapter<UserDialogBean.MaterialVoListBean.TaskListBean> {

    public NewUserAdapter(int layoutResId) {
        super(layoutResId);


    }

    @Override
    protected void convert(BaseViewHolder helper, UserDialogBean.MaterialVoListBean.TaskListBean item) {

        TextView tv_reward = helper.getView(R.id.tv_reward);
        TextView tv_task_status = helper.getView(R.id.tv_task_status);
        ImageView iv_lock = helper.getView(R.id.iv_lock);

        String buoyText = item.getBuoyText();

        // Null, empty or whitespace-only text clears tv_reward.
        if (!StringUtils.isTrimEmpty(buoyText)) {

            SpannableStringBuilder style=new SpannableStringBuilder(buoyText);

            //字号
            if (buoyText.contains("¥")) {

                AbsoluteSizeSpan symbolSizeSpan = new AbsoluteSizeSpan(SizeUtils.dp2px(14));
                AbsoluteSizeSpan amountSizeSpan = new AbsoluteSizeSpan(SizeUtils.dp2px(20));
                style.setSpan(symbolSizeSpan,0,1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                style.setSpan(amountSizeSpan,1,buoyText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tv_reward.setText(style);

        } else {
            tv_reward.setText("");
        }

        // This id comes from a different R class than the other ids here, so the row layout must
        // contain a view with that id.
        helper.setText(com.drabevia.sdk.mdsdk.R.id.tv_title,item.getTaskTitle());
        tv_task_status.setText(item.getSubTitle());

        /**
         * 任务状态：
         *     0.未开始
         *     1.进行中
         *     2.已完成
         */
        int taskStatus = item.getTaskStatus();
        // Runs on the first bind of this view only, saving the layout's text colours and
        // background before any status styling changes them.
        if (tv_task_status.getTag(R.id.tv_task_status) == null) {
            tv_task_status.setTag(R.id.tv_task_status, new Object[]{tv_task_status.getTextColors(), tv_task_status.getBackground()});
        }
        Object[] statusDefaults = (Object[]) tv_task_status.getTag(R.id.tv_task_status);
        // Status 0 shows the lock, and 1 and 2 hide it. Status 0 and 1 use the layout's text colour,
        // and 1 also the layout's background. Other values change nothing.
        switch (taskStatus) {

            case 0:
                iv_lock.setVisibility(View.VISIBLE);
                tv_task_status.setBackgroundResource(R.drawable.bg_corner_circle_f3_ff);
                tv_task_status.setTextColor((ColorStateList) statusDefaults[0]);
                break;
            case 1:
                iv_lock.setVisibility(View.GONE);
                tv_task_status.setBackground((Drawable) statusDefaults[1]);
                tv_task_status.setTextColor((ColorStateList) statusDefaults[0]);
                break;
            case 2:
                iv_lock.setVisibility(View.GONE);
                tv_task_status.setBackgroundResource(R.drawable.bg_corner_circle_e5);
                tv_task_status.setTextColor(Color.parseColor("#999999"));
                break;
        }
        // Registers tv_task_status as a child click target, so taps reach the adapter's
        // child-click listener instead of the row click.
        helper.addOnClickListener(R.id.tv_task_status);

    }

}
