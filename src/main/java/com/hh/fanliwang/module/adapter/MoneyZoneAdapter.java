/*
 * Binds ZoneInfo entries to zone rows with an entry image. A "redRain" entry also runs one-second
 * countdowns. If time remains before the next turn, the row shows an hour, minute and second
 * countdown to it. Otherwise it hides that block and silently counts down the current turn. When
 * either countdown reaches zero, the registered RedRainTimeCallBack receives that timer's
 * Disposable. The two timer fields are adapter-wide, so binding any "redRain" row disposes
 * whatever timers the previous such binding started.
 */
package com.hh.fanliwang.module.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hazz.baselibs.glide.GlideApp;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.module.money.MoneyFragment;
import com.hh.fanliwang.network.entity.money.ZoneInfo;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MoneyZoneAdapter extends XZBaseQucikAdapter<ZoneInfo> {

    /**
     * Holds at most one live timer of each kind. Each is replaced on every "redRain" bind, and
     * both are null until the first one.
     */
    private Disposable redRainingDis;  //开始下雨计时器
    private Disposable redRainedDis;   //下雨结束计时器
    /**
     * May stay null. Both countdowns check it before reporting zero.
     */
    private MoneyFragment.RedRainTimeCallBack mTimeCallBack;

    public void setTimeCallBack(MoneyFragment.RedRainTimeCallBack timeCallBack) {
        mTimeCallBack = timeCallBack;
    }

    public MoneyZoneAdapter(@Nullable List<ZoneInfo> data) {
        super(R.layout.item_money_zone, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZoneInfo item) {
        TextView tvHour = helper.getView(R.id.tv_red_hour);
        TextView tvMinute = helper.getView(R.id.tv_red_minute);
        TextView tvSecond = helper.getView(R.id.tv_red_second);
        LinearLayout llRedRain = helper.getView(R.id.ll_red_rain);

        // busType is compared by calling equals on it, so it must be non-null for every item.
        if (item.busType.equals("redRain")) {
            // Both old timers are stopped before new ones start, so rebinding never leaves two
            // countdowns writing to the same TextViews.
            disRxDisposable(redRainingDis);
            disRxDisposable(redRainedDis);
            if (item.redRainCountdownNextTurn > 0) {
                llRedRain.setVisibility(View.VISIBLE);
                //显示红包雨开始时间
                redRainingDis = getCountDown(item.redRainCountdownNextTurn, (hour, minute, second) -> {
                    // The final tick reports 0/0/0 and hands the running Disposable to the
                    // callback instead of drawing. The last drawn value is therefore 00:00:01.
                    if (hour == 0 && minute == 0 && second == 0) {
                        LogUtils.d("红包雨开始");
                        if (mTimeCallBack != null)
                            mTimeCallBack.redRainTimeCallBack(redRainingDis);
                    } else {
                        String hourStr = String.valueOf(hour);
                        String minuteStr = String.valueOf(minute);
                        String secondStr = String.valueOf(second);
                        tvHour.setText(setData(hourStr));
                        tvMinute.setText(setData(minuteStr));
                        tvSecond.setText(setData(secondStr));
                    }
                });
            } else {
                llRedRain.setVisibility(View.GONE);
                //显示本次红包雨活动时间
                redRainedDis = getCountDown(item.redRainCountdownCurrentTurn, (hour, minute, second) -> {
                    if (hour == 0 && minute == 0 && second == 0) {
                        LogUtils.d("本厂红包雨活动时间结束");
                        if (mTimeCallBack != null)
                            mTimeCallBack.redRainTimeCallBack(redRainedDis);
                    }
                });
            }
        } else {
            llRedRain.setVisibility(View.GONE);
        }
        GlideApp.with(mContext)
                .load(item.imgUrl)
                .into((ImageView) helper.getView(R.id.iv_enter));
    }


    //红包雨计时器
    public Disposable getCountDown(long startTime, MoneyFragment.CountDownInterface cdi) {
        // Returns null for zero or negative time, so the field it is assigned to becomes null and
        // later disposal skips it.
        if (startTime <= 0) {
            return null;
        }
        // intervalRange emits 0 through startTime, which is startTime + 1 ticks, the first with no
        // delay. For startTime 3725, the first tick gives 3725 s = 1 h 2 min 5 s, and the last
        // tick gives 0/0/0.
        return Observable.intervalRange(0, startTime + 1, 0, 1, TimeUnit.SECONDS)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(aLong -> {
                    long leaveTime = startTime - aLong;
                    long leaveHour = leaveTime / 3600;
                    long leaveMinute = (leaveTime - 3600 * leaveHour) / 60;
                    // leaveSecond is what remains after whole hours and minutes are taken off, so
                    // it always lies in 0–59.
                    long leaveSecond = leaveTime - 3600 * leaveHour - 60 * leaveMinute;
                    if (cdi != null) {
                        cdi.getCountDownData(leaveHour, leaveMinute, leaveSecond);
                    }
                });
    }


    /**
     * Left-pads a one-character number with "0": "7" becomes "07", while "12" and "125" are
     * unchanged.
     */
    public String setData(String data) {
        return data.length() == 1 ? "0" + data : data;
    }


    /**
     * Null-tolerant because getCountDown can return null and the fields start out null.
     */
    private void disRxDisposable(Disposable disposable) {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
