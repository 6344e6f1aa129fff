/*
 * Shows a dialog with a coin amount and a live hours:minutes:seconds countdown that closes the
 * dialog when it reaches zero. newInstance stores the coin text and the remaining seconds in the
 * arguments. initData reads them back, and initView, which depends on them, sets the background
 * and the coin text and then starts countDown. The countdown is an RxJava interval tied to the
 * fragment's view lifecycle, and tapping rl_content dismisses the dialog early.
 */
package com.hh.fanliwang.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.utils.GlideUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ShopRedReceiveDialog extends BaseDialogFragment {
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.tv_coin)
    TextView mTvCoin;
    @BindView(R.id.tv_hour)
    TextView mTvHour;
    @BindView(R.id.tv_minute)
    TextView mTvMinute;
    @BindView(R.id.tv_second)
    TextView mTvSecond;

    /**
     * Filled from the arguments in initData; initView relies on that having already run.
     */
    private String coin;
    private long time;//剩余秒数


    public static ShopRedReceiveDialog newInstance(String coin, long time) {

        Bundle args = new Bundle();
        args.putString("coin", coin);
        args.putLong("time", time);
        ShopRedReceiveDialog fragment = new ShopRedReceiveDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_shop_red_receive;
    }

    @Override
    public void initView(View view) {
        GlideUtils.loadLocalImage(getActivity(), mIvBg, R.drawable.bg_dialog_4, false);
        mTvCoin.setText(coin);
        countDown(time);
    }

    /**
     * Current countdown subscription; countDown disposes any earlier one so two timers never write
     * to the same text views.
     */
    private Disposable mTimer;

    /**
     * seconds is split into h/m/s below.
     */
    private void countDown(long seconds) {
        // A time of zero or less starts no timer, so the labels keep their layout text and the
        // dialog stays open until it is tapped.
        if (seconds <= 0) return;
        if (mTimer != null) {
            mTimer.dispose();
            mTimer = null;
        }
        // One extra tick lets the display reach 00:00:00. For example, seconds=3 emits 0..3 and shows
        // 3, 2, 1, 0.
        // Bound to DESTROY_VIEW so ticks stop once the view is torn down.
        mTimer = Observable.intervalRange(0, seconds + 1, 0, 1, TimeUnit.SECONDS)
                .compose(this.<Long>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    LogUtils.dTag("shop_red", "倒计时");
                    if (mTimer == null) return;
                    // Remaining time is seconds minus the tick. For example, seconds=3725 at tick
                    // 0 gives hour=1, minute=(3725-3600)/60=2 and second=3725-3600-120=5, shown as
                    // 01:02:05.
                    long l = seconds - aLong;
                    long hour = l / (60 * 60);
                    long minute = (l - 60 * 60 * hour) / 60;
                    long second = l - 60 * 60 * hour - 60 * minute;
                    // The view fields are nulled on unbind, so a late tick skips the text update
                    // but can still reach the dismiss check.
                    if (mTvHour != null) {
                        mTvHour.setText(getTimeStr(hour));
                        mTvMinute.setText(getTimeStr(minute));
                        mTvSecond.setText(getTimeStr(second));
                    }
                    // The last tick (aLong == seconds) gives l == 0 and closes the dialog.
                    if (l == 0) dismiss();
                });
    }

    @Override
    public void initData() {
        coin = getArguments().getString("coin");
        time = getArguments().getLong("time");
    }


    @OnClick(R.id.rl_content)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_content:
                dismiss();
                break;
        }
    }

    /**
     * Pads only one-digit values, so 5 becomes "05" while a value such as 120 hours stays "120".
     */
    public String getTimeStr(long time) {
        String timeStr = String.valueOf(time);
        if (timeStr.length() == 1) timeStr = "0" + timeStr;
        return timeStr;
    }
}
