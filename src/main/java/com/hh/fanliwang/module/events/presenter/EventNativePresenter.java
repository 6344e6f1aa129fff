/*
 * Runs the native news list screen. getNewsList pages through a channel and hands the result to
 * the view, adShowLog reports an ad id with no visible outcome, and getRedPackageReward requests a
 * reward for one news item. Each request is bound to the lifecycle through an RxSchedulers
 * transformer and observed by an observer that holds the view.
 */
package com.hh.fanliwang.module.events.presenter;

import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.module.events.contract.EventNativeContract;
import com.hh.fanliwang.module.events.model.EventNativeModel;
import com.hh.fanliwang.network.XZBaseObserver;
import com.hh.fanliwang.network.entity.EventListBean;
import com.hh.fanliwang.network.entity.event.RewardInfo;

public class EventNativePresenter extends BasePresenter<EventNativeContract.Model, EventNativeContract.View> {

    @Override
    protected EventNativeContract.Model createModel() {
        return new EventNativeModel();
    }

    /**
     * Failures always go to showError; only a network error also triggers the view's network error
     * screen.
     */
    public void getNewsList(int channelId, String tabCode, int page, int userType, int enableConfig) {
        getModel().getEventList(channelId, tabCode, page, userType, enableConfig)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<EventListBean>(getView()) {
                    @Override
                    public void onSuccess(EventListBean data) {
                        EventNativePresenter.this.getView().showNewsData(data);

                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError) {
                        LogUtils.d("EventNativePresenter", "onFailure :" + message);
                        EventNativePresenter.this.getView().showError(message, isNetWorkError);
                        if(isNetWorkError){
                            EventNativePresenter.this.getView().showNetworkErrorView();
                        }

                    }
                });
    }

    /**
     * Both callbacks are empty, so callers get no signal whether the log call succeeded.
     */
    public void adShowLog(int adId) {
        getModel().adShowLog(adId)
                .compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new BaseObserver<Object>(getView()) {


                    @Override
                    public void onSuccess(Object data) {

                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError) {
                    }
                });
    }

    /**
     * The final position is captured by the observer and returned with the reward, so the view can
     * tell which item the reward belongs to. Failure messages appear as a short toast, not through
     * the view.
     */
    public void getRedPackageReward(Activity activity, String newsId, final int position) {
        getModel().getRedPackageReward(newsId)
                .compose(RxSchedulers.applySchedulersFragmentD(getLifecycleProvider()))
                .subscribe(new XZBaseObserver<RewardInfo>(getView(), activity) {

                    @Override
                    public void onSuccess(RewardInfo data) {
                        EventNativePresenter.this.getView().showRedPackageReward(data, position);
                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError) {
                        ToastUtils.showShort(message);
                    }
                });
    }
}
