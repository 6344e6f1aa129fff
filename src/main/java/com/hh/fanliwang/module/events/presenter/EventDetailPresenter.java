/*
 * Runs the news detail page in two ways. It tracks how far the reader has scrolled, to decide
 * whether a scroll-read threshold has been reached, and it runs the page's network calls through
 * the model. The scroll state lives in four fields shared by onScrollUP, onPageEnd and
 * canAddScrollReadRewardProgress. Once scrollReadrewarded is set, neither progress path changes
 * anything until setScrollReadrewarded(false) is called. Each network method composes the model's
 * Observable with an RxSchedulers transformer bound to the lifecycle provider. It then subscribes
 * with an observer holding the view and forwards the result to a View callback or a static refresh
 * flag.
 */
package com.hh.fanliwang.module.events.presenter;

import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.events.contract.EventDetailContract;
import com.hh.fanliwang.module.events.model.EventDetailModel;
import com.hh.fanliwang.module.mine.MineFragment;
import com.hh.fanliwang.module.money.MoneyFragment;
import com.hh.fanliwang.network.XZBaseObserver;
import com.hh.fanliwang.network.entity.EventListBean;
import com.hh.fanliwang.network.entity.event.NewsAd;
import com.hh.fanliwang.network.entity.money.DailyTaskInfo;
import com.hh.fanliwang.widget.CoinToast;

import java.util.List;
import java.util.Map;

public class EventDetailPresenter extends BasePresenter<EventDetailContract.Model, EventDetailContract.View> {

    private static final String TAG = "EventDetailPresenter";

    /**
     * Set by onPageEnd and not cleared in this class; once true, onScrollUP stops raising
     * preProgress from the scroll ratio.
     */
    private boolean onPageEnd = false;
    /**
     * True only while the latest scrollY passed to onScrollUP is above 5; every progress update
     * depends on it.
     */
    private boolean canScrollY = false;
    /**
     * Once set at 0.8 progress, canAddScrollReadRewardProgress returns false and both progress
     * paths stop.
     */
    private boolean scrollReadrewarded = false;
    /**
     * Highest scroll ratio recorded so far, starting at 0; onPageEnd can force it to 1.
     */
    private float preProgress = 0;


    public void initReadReward() {
        long newsDurStartTime = System.currentTimeMillis();
        getView().initCoinIncomeAnim();
    }


    public void onPageEnd(int l, int t, int oldl, int oldt) {
        onPageEnd = true;
        // Reaching the end counts as full progress, but only if the gate is open at that moment;
        // when canScrollY is false, the 1 is not written.
        if (canAddScrollReadRewardProgress()) {
            preProgress = 1;
        }
    }

    //手指上滑
    public void onScrollUP(float contentHeight, float scrollY) {  //contentHeight 是文本高度  scrollY 是 文本滑动的距离
        //滑动距离为0   不能上滑  所以不需要 统计 跟奖励
        LogUtils.dTag(TAG, "onScrollUP contentHeight:" + contentHeight + "--scrollY:" + scrollY);
        // A scrollY of 5 or less counts as no scroll. For example, a value of 3 closes the gate
        // even if an earlier call opened it.
        if (scrollY > 5) {
            canScrollY = true;
        } else {
            canScrollY = false;
        }

        if (canAddScrollReadRewardProgress()) {
            // Example: contentHeight 2000 and scrollY 1700 give p = 0.85. A zero contentHeight
            // does not throw in float division, and the scrollY <= contentHeight check then keeps
            // that ratio out of preProgress.
            float p = scrollY / contentHeight;
            if (!onPageEnd && scrollY <= contentHeight) {
                // Progress only grows, so a smaller ratio from a later call leaves preProgress
                // unchanged.
                if (p > preProgress) {
                    preProgress = p;
                }
            }
            // Continuing the example, 0.85 >= 0.8, so the flag is set and logged once and later
            // calls skip this block. After onPageEnd has written 1, the next call with the gate
            // open passes here too.
            if(preProgress >= 0.8F){
                if (!isScrollReadrewarded()) {
                    setScrollReadrewarded(true);
                    LogUtils.e(TAG, "onScrollUP 现在的滑动比例：" + preProgress);
                }
            }
        }
    }


    //判断是否满足滑动奖励的条件：可以滑动、本次滑动没奖励过、是当前页面
    public boolean canAddScrollReadRewardProgress() {

        // isCurrentPages returns true unconditionally, so the result depends only on canScrollY
        // and the rewarded flag.
        return canScrollY && !isScrollReadrewarded() && isCurrentPages();
    }

    public boolean isScrollReadrewarded() {
        return scrollReadrewarded;
    }

    public void setScrollReadrewarded(boolean scrollReadrewarded) {
        this.scrollReadrewarded = scrollReadrewarded;
    }

    public void onScrollChanged() {
    }

    @Override
    protected EventDetailContract.Model createModel() {
        return new EventDetailModel();
    }

    public boolean isCurrentPages(){
        return true;
    }

    /**
     * Sends the share details and passes the result text to shareShow. String.valueOf turns a null
     * payload into the text "null". Failures are shown through showError and also logged.
     */
    public void share(String shareContent, String shareTitle, String shareUrl, String logoUrl, String shareChannel, String newsId, String source, String newsUrl) {
        getModel().doShare(shareContent, shareTitle, shareUrl, logoUrl, shareChannel, newsId, source, newsUrl)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<Object>(getView()) {
                    @Override
                    public void onSuccess(Object t) {
                        EventDetailPresenter.this.getView().shareShow(String.valueOf(t));
                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError) {
                        EventDetailPresenter.this.getView().showError(message, isNetWorkError);
                        Log.e("EventDetailPresenter", "share#onFailure: " + message + isNetWorkError);
                    }
                });
    }

    /**
     * On success it reuses shareShow with the result text, the same callback share uses; failures
     * are only logged, not shown.
     */
    public void trace(int traceType, String content) {
        getModel().trace(traceType, content)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<Object>(getView()) {
                    @Override
                    public void onSuccess(Object t) {
                        EventDetailPresenter.this.getView().shareShow(String.valueOf(t));
                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError) {
                        Log.e("EventDetailPresenter", "trace#onFailure: " + message + isNetWorkError);
                    }
                });
    }

    /**
     * Uses the activity-aware transformer and XZBaseObserver. Success only raises the static
     * REFRESH flag on MoneyFragment, and failure does nothing.
     */
    public void doReadTask(Activity activity, Map<String, Object> params) {
        getModel().doReadTask(params)
                .compose(RxSchedulers.applySchedulersActD(getLifecycleProvider()))
                .subscribe(new XZBaseObserver<Boolean>(getView(), activity) {
                    @Override
                    public void onSuccess(Boolean result) {
                        MoneyFragment.REFRESH = true;
                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError) {
                    }
                });
    }

    /**
     * Like doReadTask, but success also raises MineFragment's flag. When the task info is not
     * null, it shows a coin toast: an amount of 10 reads "+10", followed by the task title and a
     * fixed string resource.
     */
    public void doShareTask(Activity activity, Map<String, Object> params) {
        getModel().doShareTask(params)
                .compose(RxSchedulers.applySchedulersActD(getLifecycleProvider()))
                .subscribe(new XZBaseObserver<DailyTaskInfo>(getView(), activity) {
                    @Override
                    public void onSuccess(DailyTaskInfo taskInfo) {
                        MoneyFragment.REFRESH = true;
                        MineFragment.REFRESH = true;
                        if (taskInfo != null) {
                            CoinToast.showShort("+" + taskInfo.amount, taskInfo.taskTitle, activity.getResources().getString(R.string.tips_tree_task_info));
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError) {

                    }
                });
    }

    /**
     * Both callbacks are empty, so the outcome of the duration report never reaches the view.
     */
    public void getAppSaveTime(Map<String, String> params) {
        getModel().statisticalDuration(params)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<Boolean>(getView()) {

                    @Override
                    public void onSuccess(Boolean result) {
                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError) {
                    }
                });
    }

    /**
     * Passes the recommended list to showRecommentNews; errors are ignored.
     */
    public void getRecommendNews(Map<String, String> params) {
        getModel().getRecommendNews(params)
                .compose(RxSchedulers.applySchedulersActD(getLifecycleProvider()))
                .subscribe(new BaseObserver<EventListBean>(getView()) {

                    @Override
                    public void onSuccess(EventListBean data) {
                        EventDetailPresenter.this.getView().showRecommentNews(data);
                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError) {
                    }
                });
    }

    public void getNewsAd() {
        // Requests ad type 1 with a count of 11, following the model's adType, count order, and
        // hands the list to the view.
        getModel().getNewsAd(1,11)
                .compose(RxSchedulers.applySchedulersActD(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<NewsAd>>(getView()) {

                    @Override
                    public void onSuccess(List<NewsAd> data) {
                        EventDetailPresenter.this.getView().getNewsAd(data);

                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError) {
                    }
                });
    }
}
