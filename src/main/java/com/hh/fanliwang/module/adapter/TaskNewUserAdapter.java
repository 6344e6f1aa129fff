/*
 * Binds one new-user task entry into a row with a reward label, icon, title, description, action
 * button, lock and double-reward badges, an optional pulse animation and, for taskType 9, a
 * countdown. The adapter-wide settings isNewUser and time are read on each bind. Setting them only
 * affects rows bound afterwards. The pulse AnimatorSet and the countdown Disposable live in view
 * tags under R.id.iv_heart and R.id.tv_time, so recycled views can stop the previous ones before
 * new ones start.
 */
package com.hh.fanliwang.module.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.network.entity.money.MoneyInfo;
import com.hh.fanliwang.utils.GlideUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TaskNewUserAdapter extends XZBaseQucikAdapter<MoneyInfo.TaskInfo> {
    private long time=0;//倒计时剩余秒数
    /**
     * Only stored and returned by its getter; convert does not read it.
     */
    private int taskType=0;
    /**
     * When true, unfinished tasks show the double-reward badge.
     */
    private boolean isNewUser=false;

    public TaskNewUserAdapter(@Nullable List<MoneyInfo.TaskInfo> data) {
        super(R.layout.item_money_task_new_user, data);
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }
    public void isNewUser(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    public int getTaskType(){
        return taskType;
    }
    /**
     * The Long is unboxed into the field, so passing null throws NullPointerException. Rows
     * already counting down keep their old start value until rebound.
     */
    public void setRemainingTime(Long time) {
        this.time = time;
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyInfo.TaskInfo item) {
        String buoyText = item.buoyText;
        // A blank buoyText makes ll_reward INVISIBLE, keeping its space. Otherwise the icon is
        // icon_high_money when the text contains "元" and icon_high_gold when it does not.
        if (StringUtils.isTrimEmpty(buoyText)) {
            helper.setVisible(R.id.ll_reward, false);
        } else {
            helper.setVisible(R.id.ll_reward, true);
            helper.setBackgroundRes(R.id.iv_gold, buoyText.contains("元") ? R.drawable.icon_high_money : R.drawable.icon_high_gold)
                    .setText(R.id.tv_gold, buoyText);
        }
        GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_icon), item.taskImg);
        // The divider is hidden only on the first row. lockImage directly controls the lock icon,
        // and a taskStatus of 2 switches the button to "已完成" on a disabled background.
        helper.setGone(R.id.line, helper.getLayoutPosition()!=0)
                .setText(R.id.tv_title, item.taskTitle)
                .setText(R.id.tv_desc, item.content)
                .setText(R.id.tv_action, item.taskStatus == 2 ? "已完成" : item.taskAction)
                .setBackgroundRes(R.id.tv_action, item.taskStatus == 2 ? R.drawable.btn_disable : R.drawable.btn_enable)
                .setGone(R.id.iv_lock, item.lockImage);
        if (item.taskStatus!=2)
            helper.setGone(R.id.iv_double, isNewUser);
        else
            helper.setGone(R.id.iv_double, false);
        TextView tvTime = helper.getView(R.id.tv_time);
        // Every taskType 9 row counts down from the same adapter-wide time and restarts from that
        // value on each bind. Other rows dispose any countdown left on a recycled view before
        // hiding it.
        if (item.taskType == 9) {
            tvTime.setVisibility(View.VISIBLE);
            doCountDownTimer(time, tvTime);
        } else {
            cancelCountDown(tvTime);
            tvTime.setVisibility(View.GONE);
        }

        // A locked row gets semi-transparent white button text, overriding the status-based
        // colour.
        if (item.lockImage)
            helper.setTextColor(R.id.tv_action, ColorUtils.getColor(R.color.white_t_50));
        else
            helper.setTextColor(R.id.tv_action, ContextCompat.getColor(mContext, item.taskStatus == 2 ? R.color.gray_999 : R.color.white));

        if (item.buoyImage == null) {
            helper.setGone(R.id.iv_heart, false);
            helper.getView(R.id.iv_heart).clearAnimation();
            cancelHeartbeatAnim(helper.getView(R.id.iv_heart));
        } else {
            GlideUtils.loadImage(getContext(), (ImageView) helper.getView(R.id.iv_heart), item.buoyImage);
            helper.setGone(R.id.iv_heart, true);
            showHeartbeatAnim(helper.getView(R.id.iv_heart));
        }
    }

    /**
     * Cancels the stored set but leaves the tag in place; the next showHeartbeatAnim overwrites
     * it.
     */
    private void cancelHeartbeatAnim(View view) {
        Object old = view.getTag(R.id.iv_heart);
        if (old instanceof AnimatorSet) {
            ((AnimatorSet) old).cancel();
        }
    }

    /**
     * Disposing the stored subscription stops its ticks from writing into a TextView that now
     * belongs to another row.
     */
    private void cancelCountDown(TextView tv) {
        Object old = tv.getTag(R.id.tv_time);
        if (old instanceof Disposable) {
            ((Disposable) old).dispose();
        }
    }

    /**
     * Same pulse as elsewhere: it cancels the previous set, then scales from 1 to 0.8 and back
     * over 1200 ms without end, keeping the set in the tag.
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
        view.setTag(R.id.iv_heart, set);
        set.start();
    }

    /**
     * 倒计时
     * @param remaining 距离末尾的时间
     * @param tv 显示倒计时的控件
     */
    @SuppressLint({"CheckResult", "DefaultLocale"})
    private void doCountDownTimer(Long remaining, TextView tv) {
        // An earlier countdown is always disposed first. A negative remaining time then returns
        // without starting a new one, so the text keeps whatever it last showed.
        if (tv != null) {
            cancelCountDown(tv);
        }
        if (tv == null || remaining<0) {
            return;
        }
        // intervalRange emits 0 through remaining, with the first tick immediate and then one per
        // second, so the display runs from remaining down to zero. For example, remaining 3725
        // gives hour 1, rest 125, minute 2, second 5, shown as "仅剩01:02:05". observeOn moves
        // setText onto the main thread.
        Disposable disposable = Observable.intervalRange(0, remaining + 1, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // 剩余的时间 （结束时间 - 当前执行的时间）
                    long lastTime = remaining - aLong;
                    // 格式化时间 时分秒
                    long hour = lastTime / 3600;
                    long rest = lastTime - 3600 * hour;
                    long minute = rest / 60;
                    long second = rest - 60 * minute;
                    tv.setText(String.format("%s%02d:%02d:%02d","仅剩",hour,minute,second));
                });
        // The tag holds the subscription so cancelCountDown can dispose it on rebind.
        tv.setTag(R.id.tv_time, disposable);
    }

}
