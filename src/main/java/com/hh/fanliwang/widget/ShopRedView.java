/*
 * Shows a shopping red-packet card. Its state comes from setData or setTbAuthorize and decides
 * what the single button does. setData picks one of two rows: an unclaimed offer, or a claimed one
 * with a live hours/minutes/seconds countdown. setTbAuthorize shows the offer row with an
 * authorize action. onClick checks login, then by redType opens the rules image, claims through
 * getShopRedData, or hands off to OnTaoBaoAuthorizeListener. A finished countdown and a successful
 * claim both call ShopRedCallback.refreshData so the owner can reload. Both subscriptions are
 * disposed when the view leaves the window.
 */
package com.hh.fanliwang.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.R;
import com.hh.fanliwang.dialog.ShopRedReceiveDialog;
import com.hh.fanliwang.dialog.ShowImageDialog;
import com.hh.fanliwang.listener.ShopRedCallback;
import com.hh.fanliwang.network.BaseObserverNoView;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.ShopRedBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.Skip;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ShopRedView extends FrameLayout implements View.OnClickListener {

    private Context mContext;
    private ImageView mIvIcon;
    private TextView mBtn;
    private TextView mTvCoinReceive;
    private LinearLayout mLlReceive;
    private TextView mTvCoinReceived;
    private LinearLayout mLlReceived;
    /**
     * Countdown subscription, replaced on each countDown call and disposed on detach; ticks are
     * skipped while it is null.
     */
    private Disposable mTimer;
    private TextView mTvHour;
    private TextView mTvMinute;
    private TextView mTvSecond;
    /**
     * Assigned only in setData; used for the login jump and as the source of the dialogs' fragment
     * manager.
     */
    private Activity mActivity;
    /**
     * Chooses the click action: 0 claims, 1 shows rules, 3 asks for authorization. Type 2 is never
     * stored because setData returns before assigning it.
     */
    private int redType;
    private ShopRedBean mShopRedBean;
    private Disposable receiveDisposable;
    private ShopRedCallback mShopRedCallback;//刷新红包数据的回调

    public ShopRedView(Context context) {
        this(context, null);
    }

    public ShopRedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopRedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_shop_red, this);
        mIvIcon = findViewById(R.id.iv_red_icon);
        mBtn = findViewById(R.id.btn);
        mLlReceive = findViewById(R.id.ll_receive);
        mTvCoinReceive = findViewById(R.id.tv_coin_receive);//最高10万金币
        mLlReceived = findViewById(R.id.ll_received);
        mTvHour = findViewById(R.id.tv_hour);
        mTvMinute = findViewById(R.id.tv_minute);
        mTvSecond = findViewById(R.id.tv_second);
        mTvCoinReceived = findViewById(R.id.tv_coin_received);//"下单可得%d金币!"
        mBtn.setOnClickListener(this);
    }

    /**
     * 授权检测
     */
    public void setTbAuthorize() {
        mTvCoinReceive.setText("授权淘宝抢最高10万金币！");
        // Type 3 exists only in this view; it routes clicks to onTaoBaoAuthorizeListener.
        redType = 3;
        mBtn.setText("授权抢");
        mLlReceive.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    /**
     * 红包数据
     */
    public void setData(Activity activity, ShopRedBean shopRedBean, ShopRedCallback callback) {
        if (shopRedBean == null || shopRedBean.getType() == 2) {//type=2,领取并使用过，---或者没有数据将不显示
            LogUtils.eTag("ShopRedView", "type=2,领取并使用过，----" + "或者没有数据");
            setVisibility(GONE);
            return;
        }
        int type = shopRedBean.getType();
        // The early return above leaves the previous bean, activity and callback in place and only
        // hides the view.
        this.mShopRedBean = shopRedBean;
        this.mActivity = activity;
        this.mShopRedCallback = callback;
        redType = type;
        setVisibility(VISIBLE);
        GlideUtils.loadImage(mContext, mIvIcon, shopRedBean.getIconImg());
        if (type == 1) {//type=1,已领取，显示倒计时
            mLlReceive.setVisibility(GONE);
            mLlReceived.setVisibility(VISIBLE);
            mTvCoinReceived.setText(String.format("下单可得%d金币!", shopRedBean.getCoin()));
            mBtn.setText("查看规则");
            // Remaining time is in seconds; zero or less starts no timer and leaves the countdown
            // texts as they were.
            countDown(shopRedBean.getRemainTime());
        } else if (type == 0) {//type=0,未领取
            mTvCoinReceive.setText("最高10万金币！");
            mLlReceive.setVisibility(VISIBLE);
            mLlReceived.setVisibility(GONE);
            mBtn.setText("马上抢");
        }
    }

    /**
     * 倒计时
     */
    private void countDown(long time) {
        if (time <= 0) {
            return;
        }
        if (mTimer != null) {//关闭定时器
            mTimer.dispose();
            mTimer = null;
        }
        // intervalRange emits 0..time, which is time+1 ticks with the first at once, so the
        // display runs from the full time down to exactly 0. Example: time=3 shows 3, 2, 1, 0 over
        // three seconds.
        long totalCount = time + 1;
        // Ticks are produced on a new thread but observed on the main thread, because each one
        // writes to views.
        mTimer = Observable.intervalRange(0, totalCount, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (mTimer == null) return;
                    long countSecond = time - aLong;
                    // Example: countSecond=3725 gives hour=1, restSeconds=125, minute=2, second=5,
                    // shown as "01", "02", "05".
                    long hour = countSecond / (60 * 60);
                    long restSeconds = countSecond - hour * (60 * 60);
                    long minute = restSeconds / 60;
                    long second = restSeconds - minute * 60;
                    if (mTvHour != null) {
                        mTvHour.setText(getTimeStr(hour));
                        mTvMinute.setText(getTimeStr(minute));
                        mTvSecond.setText(getTimeStr(second));
                    }
                    if (countSecond == 0) {//时间结束，刷新数据并隐藏
                        if (mShopRedCallback != null) {
                            mShopRedCallback.refreshData();
                        }
                        setVisibility(GONE);
                    }
                });
    }

    /**
     * Pads single-digit values to two characters, e.g. 5 becomes "05"; longer values such as 125
     * pass through unchanged.
     */
    public String getTimeStr(long time) {
        String source = String.valueOf(time);
        if (source.length() == 1) {
            return "0" + source;
        }
        return source;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposing both subscriptions stops countdown ticks and the claim response from touching
        // views or the activity after removal.
        if (mTimer != null) {
            mTimer.dispose();
        }
        if (receiveDisposable != null) {
            receiveDisposable.dispose();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 事件点击，未登录跳转登录页
     * type=1 显示规则图片
     * type=0 领取红包
     * type=3 淘宝授权
     */
    @Override
    public void onClick(View v) {
        // Without login, every redType leads to the login page instead of its own action.
        if (!UserSession.isLogin()) {
            Skip.skipLoginPage(mActivity);
            return;
        }
        if (redType == 1) {//显示规则图片
            ShowImageDialog.newInstance(R.drawable.bg_dialog_5).show(mActivity.getFragmentManager(),"show_img");
        } else if (redType == 0) {//直接领取
            getShopRedData();
        } else if (redType == 3) {//授权按钮点击
            if (onTaoBaoAuthorizeListener != null) onTaoBaoAuthorizeListener.onClick();
        }
    }

    /**
     * 购物领取红包接口
     */
    public void getShopRedData() {
        // On success with a non-null bean, the owner's data is refreshed first, then the claim
        // dialog shows the returned coin and remaining time. A null bean or a failure only logs
        // and leaves the view as it was.
        receiveDisposable = RetrofitUtils.getHttpService()
                .getReceiveRedData()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new BaseObserverNoView<ShopRedBean>() {
                    @Override
                    public void onSuccess(ShopRedBean shopRedBean) {
                        if (shopRedBean != null) {
                            LogUtils.dTag("ShopRedView", "领取红包成功,显示弹窗");
                            if (mShopRedCallback != null) {
                                mShopRedCallback.refreshData();
                            }
                            ShopRedReceiveDialog.newInstance(String.valueOf(shopRedBean.getCoin()), shopRedBean.getRemainTime())
                                    .show(mActivity.getFragmentManager(), "");
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        LogUtils.eTag("ShopRedView", "领取红包失败");
                    }
                });
    }

    public void setOnTaoBaoAuthorizeListener(OnTaoBaoAuthorizeListener onTaoBaoAuthorizeListener) {
        this.onTaoBaoAuthorizeListener = onTaoBaoAuthorizeListener;
    }

    /**
     * Set by the host to perform authorization; if it is absent, a type-3 click does nothing.
     */
    private OnTaoBaoAuthorizeListener onTaoBaoAuthorizeListener;

    public interface OnTaoBaoAuthorizeListener {
        void onClick();
    }
}
