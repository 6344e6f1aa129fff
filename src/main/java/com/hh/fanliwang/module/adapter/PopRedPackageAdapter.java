/*
 * Shows red packets that are either closed or open. An open packet runs a one-second countdown
 * that updates a progress bar and an HH:MM:SS label, then flips itself to closed when it reaches
 * zero. Each row's running timer is stored as a tag on its item view, so a rebind can stop it. All
 * timers are also collected in a CompositeDisposable that recycler() clears. The countdown writes
 * the remaining time and status back into the item, so a later rebind resumes from where it
 * stopped.
 */
package com.hh.fanliwang.module.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.listener.OnTimerFinishListener;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.network.entity.PopRedPackage;
import com.hh.fanliwang.widget.HorizontalProgressBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PopRedPackageAdapter extends XZBaseQucikAdapter<PopRedPackage> {

    private OnTimerFinishListener onTimerFinishListener;

    public PopRedPackageAdapter(@Nullable List<PopRedPackage> data) {
        super(R.layout.item_pop_red_package, data);
    }

    /**
     * 显示对应状态的红包图标
     * 如果是开的，就开始倒计时，并显示时长
     */
    @Override
    protected void convert(BaseViewHolder helper, PopRedPackage item) {
        LinearLayout layoutTimer = helper.getView(R.id.layout_timer);
        // A recycled view may still carry the previous item's timer. Disposing it first keeps two
        // timers from updating the same row.
        Object oldTimer = helper.itemView.getTag(R.id.layout_timer);
        if (oldTimer instanceof Disposable) {
            ((Disposable) oldTimer).dispose();
        }
        if (item.status == 0) {
            // 显示合着的图标
            helper.setImageResource(R.id.iv_red_package, R.drawable.icon_pop_red_package_close);
            layoutTimer.setVisibility(View.GONE);
        } else {
            // 显示开着的图标
            helper.setImageResource(R.id.iv_red_package, R.drawable.icon_pop_red_package_open);
            // 倒计时任务
            doCountDownTimer(item.remainTime, helper, item);
            // The first tick reaches the views through the main-thread scheduler, so it runs after
            // this line. With zero time left, that tick can still hide the timer again.
            layoutTimer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 倒计时任务
     */
    @SuppressLint({"CheckResult", "DefaultLocale"})
    private void doCountDownTimer(Long timerVaule, BaseViewHolder helper, PopRedPackage redPackage) {
        TextView timer = helper.getView(R.id.tv_timer);
        HorizontalProgressBar progressBar = helper.getView(R.id.elasticHorizontalProgressBar);
        // A negative remaining time starts no countdown. In that case the timer layout is still
        // made visible and shows whatever it held before.
        if (timer == null || timerVaule < 0) {
            return;
        }
        // intervalRange gives timerVaule + 1 ticks, counting 0 up to timerVaule, starting
        // immediately. The work is scheduled on a new thread and the views are updated on the main
        // thread.
        Disposable countDown = Observable.intervalRange(0, timerVaule + 1, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // 剩余时间
                    Long remainTime = timerVaule - aLong;
                    // Storing the remaining time in the item lets a rebind restart the countdown
                    // from here instead of from the original value.
                    redPackage.remainTime = remainTime;
                    // 百分比浮点数（进度）
                    float percent = (float) (redPackage.totalTime - timerVaule + aLong) / redPackage.totalTime;
                    // 百分比转化为整数类型
                    int progress = (int) (percent * 100);
                    progressBar.setProgress(progress);
                    // 时、分、秒
                    int h = (int) (remainTime / 3600);
                    // Taking the minutes modulo 60 keeps them in 0–59. 3725 s is shown as
                    // 01:02:05.
                    int m = (int) ((remainTime / 60) % 60);
                    int s = (int) (remainTime % 60);
                    // 倒计时显示的时间（格式化）
                    String showTimer = String.format("%02d:%02d:%02d", h, m, s);
                    timer.setText(showTimer);
                    // 倒计时完成，显示合上的红包
                    if (remainTime == 0) {
                        // At zero the row switches to the closed icon and hides the timer layout.
                        // Setting status to 0 makes the next bind take the closed branch.
                        helper.setImageResource(R.id.iv_red_package, R.drawable.icon_pop_red_package_close)
                                .setGone(R.id.layout_timer, false);
                        redPackage.status = 0;
                    }
                });
        // The tag is what the next convert() on this view reads to cancel this timer.
        helper.itemView.setTag(R.id.layout_timer, countDown);
        addDispose(countDown);
    }


    /**
     * Creates the composite lazily on first use. Null disposables are ignored.
     */
    private void addDispose(Disposable disposable) {
        if (null == disposable) {
            return;
        }
        if (null == compositeDisposable) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * clear() disposes every collected timer but keeps the composite usable, so timers added later
     * are still tracked.
     */
    private void unDispose() {
        if (null != compositeDisposable) {
            compositeDisposable.clear();
        }
    }

    /**
     * Stops every countdown this adapter has started. It is meant to be called once the list is no
     * longer shown.
     */
    public void recycler() {
        unDispose();
    }


    private CompositeDisposable compositeDisposable;


    public void setOnTimerFinishListener(OnTimerFinishListener onTimerFinishListener) {
        this.onTimerFinishListener = onTimerFinishListener;
    }


}
