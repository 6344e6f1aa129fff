/*
 * Binds the step list of an app's extra tasks, where each row shows the coin reward and the step
 * text. Once the text has been laid out, the row's side line is sized to the text and the step is
 * styled by its status. An in-progress step starts an endless pulse on the coin block. The
 * animator is kept both as a tag on that view and in the adapter field, so a rebind cancels the
 * row's previous pulse and stopAnim cancels the newest one.
 */
package com.hh.fanliwang.module.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.utils.PriceUtils;

import fdg.ewa.wda.os.df.AppExtraTaskObject;

import java.util.List;

public class YmStepAdapter extends XZBaseQucikAdapter<AppExtraTaskObject> {

    public YmStepAdapter(String title,@Nullable List<AppExtraTaskObject> data) {
        super(R.layout.item_ym_step, data);
    }

    /**
     * Holds only the most recently started heartbeat; stopAnim cancels just that one. A row's
     * earlier heartbeat is cancelled when the row is bound again.
     */
    private AnimatorSet animatorSet;

    @Override
    protected void convert(BaseViewHolder helper, AppExtraTaskObject item) {
        // Both line_bottom and line_item are hidden only for a row whose layout position equals
        // the data size; every other row shows them.
        helper.setVisible(R.id.line_bottom, getData().size() != helper.getLayoutPosition())
                .setText(R.id.tv_coin, PriceUtils.formatNum(item.getPoints() + "", false))
                .setText(R.id.tv_info, item.getAdText());
        if (getData().size() == helper.getLayoutPosition()) {
            helper.setGone(R.id.line_item,false);
        }else {
            helper.setGone(R.id.line_item,true);
        }

        TextView textView = helper.getView(R.id.tv_info);
        // A recycled row may still carry a running pulse from its previous item, so that pulse is
        // stopped and the scale reset before the new status is applied.
        cancelHeartbeat(helper.getView(R.id.layout_gold));
        resetTextView(helper, textView, item.getAdText(), helper.getView(R.id.line_item), item.getStatus());
    }

    private void resetTextView(BaseViewHolder helper, TextView textView, String texts, View view, int status) {
        // The line count is only known after layout, so the work waits for the next global layout
        // pass and removes the listener first so it runs once per bind.
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                textView.setText(texts);
                int lineCount = textView.getLineCount();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (lineCount > 1) {
                    setStatus(helper, status, textView, false);
                    double height = textView.getMeasuredHeight();
                    layoutParams.height = (int) (height + height * 0.8);
                } else {//单行的样式
                    setStatus(helper, status, textView, true);
                    layoutParams.height = ConvertUtils.dp2px(39);
                }
            }
        });
    }

    private void setStatus(BaseViewHolder helper, int status, TextView view, boolean isSingle) {
        // Statuses 0 and 1 set the enabled state while 2 and 3 leave it as it was; status 3 forces
        // centre gravity even for multi-line text, and statuses 2 and 3 replace the step text
        // after its line count was measured.
        view.setGravity(isSingle?Gravity.CENTER:Gravity.LEFT);
        switch (status) {
            case 0:// 未开局
                view.setBackgroundResource(R.drawable.bg_app_detail_item_many_lines_not_start);
                view.setEnabled(false);
                view.setTextColor(ColorUtils.getColor(R.color.gray_333));
                break;
            case 1://进行中
                view.setBackgroundResource(R.drawable.bg_app_detail_item_many_lines_in_progress);
                view.setEnabled(true);
                view.setTextColor(ColorUtils.getColor(R.color.white));
                //开启心跳动画
                showHeartbeatAnim((LinearLayout) helper.getView(R.id.layout_gold));
                break;
            case 2://已完成
                view.setBackgroundResource(R.drawable.bg_app_detail_item_single_line_complete);
                view.setText("奖励已领取");
                view.setTextColor(ColorUtils.getColor(R.color.gray_999));
                break;
            case 3://已超时
                view.setBackgroundResource(R.drawable.bg_app_detail_item_single_line_complete);
                view.setText("任务已超时");
                view.setGravity(Gravity.CENTER);
                view.setTextColor(ColorUtils.getColor(R.color.gray_999));
                break;
            default:
                break;
        }
    }

    private void showHeartbeatAnim(View view) {
        cancelHeartbeat(view);
        // Each axis goes from 1 to 0.8 and back over 1200 ms and repeats forever, so the pulse
        // runs until it is cancelled.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f, 1f);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f, 1f);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);

        this.animatorSet = new AnimatorSet();
        this.animatorSet.playTogether(scaleX, scaleY);
        this.animatorSet.setDuration(1200);
        this.animatorSet.start();
        // The tag key is the view's own id, which cancelHeartbeat reads back.
        view.setTag(R.id.layout_gold, this.animatorSet);
    }

    private void cancelHeartbeat(View view) {
        Object old = view.getTag(R.id.layout_gold);
        if (old instanceof AnimatorSet) {
            ((AnimatorSet) old).cancel();
            view.setTag(R.id.layout_gold, null);
            // cancel leaves the view at whatever scale it had reached, so both axes are put back
            // to 1.
            view.setScaleX(1f);
            view.setScaleY(1f);
        }
    }

    /**
     * 停止金币动画
     */
    public void stopAnim() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
