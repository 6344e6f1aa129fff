/*
 * Loads and submits the task screen's data: the task list, the daily sign-in, banners and
 * guide-step progress. Each method gets an Observable from TaskCenterModel, applies an
 * RxSchedulers transformer tied to the lifecycle provider, and subscribes an observer that hands
 * the result to TaskCenterContract.View. Requests that take an Activity subscribe an
 * XZBaseObserver built with that activity. getBannerData and guideStep subscribe a BaseObserver
 * built from the view alone. Errors from the first three requests reach showError with their
 * network-error flag.
 */
package com.hh.fanliwang.module.mine.presenter;

import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.module.mine.contract.TaskCenterContract;
import com.hh.fanliwang.module.mine.model.TaskCenterModel;
import com.hh.fanliwang.network.XZBaseObserver;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.DailySignBean;
import com.hh.fanliwang.network.entity.money.MoneyInfo;

import java.util.List;
import java.util.Map;

public class TaskCenterPresenter extends BasePresenter<TaskCenterContract.Model, TaskCenterContract.View> {
    @Override
    protected TaskCenterContract.Model createModel() {
        return new TaskCenterModel();
    }

    public void getTaskData(Activity activity) {
        // Logs under the tag MoneyPresenter before sending the request; the log line has no effect
        // on the call.
        LogUtils.dTag("MoneyPresenter", "showTaskData 新人任务 or 每日任务");
        getModel().getTaskData()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new XZBaseObserver<MoneyInfo>(getView(), activity) {
                    @Override
                    public void onSuccess(MoneyInfo value) {
                        getView().showTaskData(value);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        getView().showError(msg, isNetWorkError);
                    }
                });
    }

    public void doDailySign(Activity activity) {
        getModel().doDailySign()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new XZBaseObserver<DailySignBean>(getView(), activity) {
                    @Override
                    public void onSuccess(DailySignBean value) {
                        // The sign-in result object is passed to dailySignResult as received, with
                        // no checks here.
                        getView().dailySignResult(value);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        getView().showError(msg, isNetWorkError);
                    }
                });
    }

    /**
     * position is never sent to the server. The observer captures it and hands it back with the
     * banner list, so the view can tell which slot a response is for. For example, two calls
     * tagged top and middle each deliver their own list paired with their own tag.
     */
    public void getBannerData(Map<String, String> params, String position) {
        getModel().getBannerData(params)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<BannerBean>>(getView()) {
                    @Override
                    public void onSuccess(List<BannerBean> bannerBeans) {
                        getView().showBannerData(bannerBeans, position);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        getView().showError(msg, isNetWorkError);
                    }
                });
    }

    public void guideStep(String step) {
        // The user id is read from UserSession at call time, and the request uses
        // applySchedulersActD. Neither success nor failure produces a view callback.
        getModel().guideStep(UserSession.getUserId(), step)
                .compose(RxSchedulers.applySchedulersActD(getLifecycleProvider()))
                .subscribe(new BaseObserver<Object>(getView()) {
                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {

                    }
                });
    }
}
