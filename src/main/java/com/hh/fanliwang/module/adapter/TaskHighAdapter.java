/*
 * Binds one money-task entry into a row with icon, title, description and an action button. The
 * button text, background and colour depend on whether taskStatus is 2. A badge image may pulse
 * with a repeating scale animation, and an action icon may appear for some action texts. The pulse
 * AnimatorSet is kept in the view's tag under R.id.iv_heart, so a recycled view's old animation
 * can be found and cancelled before a new one starts or when the badge is hidden.
 */
package com.hh.fanliwang.module.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.network.entity.money.MoneyInfo;
import com.hh.fanliwang.utils.GlideUtils;

import java.util.List;

public class TaskHighAdapter extends XZBaseQucikAdapter<MoneyInfo.TaskInfo> {
    public TaskHighAdapter(@Nullable List<MoneyInfo.TaskInfo> data) {
        super(R.layout.item_money_task_high, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyInfo.TaskInfo item) {

        GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_icon), item.taskImg);
        // The divider is shown on every row except position 0. A taskStatus of 2 shows "已完成" on a
        // disabled background with gray text; any other status shows taskAction on an enabled
        // background in white.
        helper.setGone(R.id.line, helper.getLayoutPosition()!=0)
                .setText(R.id.tv_title, item.taskTitle)
                .setText(R.id.tv_desc, item.content)
                .setText(R.id.tv_action, item.taskStatus == 2 ? "已完成" : item.taskAction)
                .setBackgroundRes(R.id.ll_action, item.taskStatus == 2 ? R.drawable.btn_disable : R.drawable.btn_enable)
                .setTextColor(R.id.tv_action, ContextCompat.getColor(mContext, item.taskStatus == 2 ? R.color.gray_999 : R.color.white));
        LinearLayout llAction = helper.getView(R.id.ll_action);


        // A null buoyImage hides the badge. Otherwise the image is loaded and the pulse
        // animation is restarted on every bind.
        if (item.buoyImage == null) {
            helper.setGone(R.id.iv_heart, false);
            // clearAnimation only stops view animations, so the property-animator set stored in
            // the tag must also be cancelled.
            helper.getView(R.id.iv_heart).clearAnimation();
            cancelHeartbeatAnim(helper.getView(R.id.iv_heart));
        } else {
            GlideUtils.loadImage(getContext(), (ImageView) helper.getView(R.id.iv_heart), item.buoyImage);
            helper.setGone(R.id.iv_heart, true);
            showHeartbeatAnim(helper.getView(R.id.iv_heart));
        }

        // An action icon appears only for unfinished tasks whose action text contains "+". The
        // text then also decides which icon is used: "+0.5元" contains "元" and gets
        // icon_high_money, while "+100" gets icon_high_gold.
        if (item.taskStatus != 2) {
            if (item.taskAction.contains("+")) {
                helper.setGone(R.id.iv_action, true);
                llAction.setGravity(Gravity.CENTER_VERTICAL);
                helper.setImageResource(R.id.iv_action, item.taskAction.contains("元") ? R.drawable.icon_high_money : R.drawable.icon_high_gold);
            } else {
                helper.setGone(R.id.iv_action, false);
                llAction.setGravity(Gravity.CENTER);
            }
        } else {
            // Completed rows always centre the button content and hide the icon, resetting
            // whatever a recycled view held.
            llAction.setGravity(Gravity.CENTER);
            helper.setGone(R.id.iv_action, false);
        }
    }

    /**
     * Cancels any earlier set first, so rebinding a recycled view does not stack animators on it.
     * It then scales X and Y together from 1 to 0.8 and back over 1200 ms, repeating without end.
     */
    private void showHeartbeatAnim(View view) {
        cancelHeartbeatAnim(view);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1f, 0.8f, 1f});
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1f, 0.8f, 1f});
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXAnimator, scaleYAnimator);
        set.setDuration(1200);
        // Storing the set in the tag is what lets cancelHeartbeatAnim stop it later.
        view.setTag(R.id.iv_heart, set);
        set.start();
    }

    /**
     * Cancels the stored set, if there is one, and clears the tag so a stale set is not cancelled
     * twice.
     */
    private void cancelHeartbeatAnim(View view) {
        Object tag = view.getTag(R.id.iv_heart);
        if (tag instanceof AnimatorSet) {
            ((AnimatorSet) tag).cancel();
        }
        view.setTag(R.id.iv_heart, null);
    }
}
