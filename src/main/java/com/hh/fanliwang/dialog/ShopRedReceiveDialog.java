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

/**
 * Shows a coin amount and an hh:mm:ss countdown of the remaining seconds, then dismisses itself
 * when it reaches zero.
 */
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

    private Disposable mTimer;

    /**
     * hour holds a count of seconds, not hours. It is split into h/m/s below.
     */
    private void countDown(long hour) {
        // Zero or negative input starts no timer, so the dialog never auto-dismisses and the time
        // fields keep their layout text.
        if (hour <= 0) return;
        // Any running timer is disposed first so two countdowns never write to the same views.
        if (mTimer != null) {
            mTimer.dispose();
            mTimer = null;
        }
        // One extra tick lets the display reach 00:00:00. For example, hour=3 emits 0..3 and shows
        // 3, 2, 1, 0.
        long time = hour + 1;
        // Bound to DESTROY_VIEW so ticks stop once the view is torn down.
        mTimer = Observable.intervalRange(0, time, 0, 1, TimeUnit.SECONDS)
                .compose(this.<Long>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    LogUtils.dTag("shop_red", "倒计时");
                    if (mTimer == null) return;
                    long l = hour - aLong;
                    // Example: l=3725 gives 1 hour, (3725-3600)/60 = 2 minutes, and 5 seconds.
                    long mHour = l / (60 * 60);
                    long mMinute = (l - 60 * 60 * mHour) / 60;
                    long mSecond = l - 60 * 60 * mHour - 60 * mMinute;
                    // Only mTvHour is checked; the three text views are assumed bound or unbound
                    // together.
                    if (mTvHour != null) {
                        mTvHour.setText(getTimeStr(mHour));
                        mTvMinute.setText(getTimeStr(mMinute));
                        mTvSecond.setText(getTimeStr(mSecond));
                    }
                    // The last tick (l == 0) closes the dialog.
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
     * Pads single digits only: 5 becomes "05", 12 stays "12", and 100 passes through unchanged.
     */
    public String getTimeStr(long time) {
        String time1 = String.valueOf(time);
        if (time1.length() == 1) time1 = "0" + time1;
        return time1;
    }
}
