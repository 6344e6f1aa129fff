/*
 * Runs the search screen's three requests and hands their results to the view. Each request is
 * composed with `applySchedulersActD` using the lifecycle provider and then subscribed with an
 * observer that calls the matching view method on success. On failure every request calls
 * `showError`, and for network errors also `showNetworkErrorView`. Only the hot-word request shows
 * a toast, and only the URL request dismisses the `WaitDialog`. The config request uses
 * `XZBaseObserver`, which also takes the activity; the other two use `BaseObserver`.
 */
package com.hh.fanliwang.module.search;

import android.app.Activity;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hazz.baselibs.utils.ToastUtils;
import com.hh.fanliwang.network.XZBaseObserver;
import com.hh.fanliwang.network.entity.BdSearchConfigBean;
import com.hh.fanliwang.network.entity.SearchBean;
import com.kongzue.dialog.v2.WaitDialog;

import java.util.List;

public class BdSearchPresenter  extends BasePresenter<BdSearchContract.Model, BdSearchContract.View> {
    @Override
    protected BdSearchContract.Model createModel() {
        return new BdSearchModel();
    }

    /**
     * 获取热点关键词
     */
    public void getHotKeyword() {
        // Called from `requestData` and from the refresh button.
        getModel().getBdHotData()
                .compose(RxSchedulers.applySchedulersActD(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<SearchBean>>(getView()) {

                    @Override
                    public void onSuccess(List<SearchBean> data) {
                        getView().getBdHotData(data);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // Of the three requests, only this one shows the failure message as a
                        // toast.
                        ToastUtils.showShort(msg);
                        getView().showError(msg, isNetWorkError);
                        if (isNetWorkError) {
                            getView().showNetworkErrorView();
                        }
                    }
                });
    }

    /**
     * 获取配置数据
     */
    public void getBdConfigData(Activity activity) {
        // Called on start and again after each `REFRESH_BD_DATA` event; the activity decides
        // whether the result sets or updates the progress view.
        getModel().getBdConfigData()
                .compose(RxSchedulers.applySchedulersActD(getLifecycleProvider()))
                .subscribe(new XZBaseObserver<BdSearchConfigBean>(getView(), activity) {

                    @Override
                    public void onSuccess(BdSearchConfigBean data) {
                        getView().getBdConfigData(data);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        getView().showError(msg, isNetWorkError);
                        if (isNetWorkError) {
                            getView().showNetworkErrorView();
                        }
                    }
                });
    }

    /**
     * The argument is the search text; the activity shows a `WaitDialog` before calling this.
     */
    public void getBdUrl(String url) {
        getModel().getBdUrl(url)
                .compose(RxSchedulers.applySchedulersActD(getLifecycleProvider()))
                .subscribe(new BaseObserver<String>(getView()) {

                    @Override
                    public void onSuccess(String data) {
                        // The dialog is dismissed before the view is called, so the result screen
                        // opens with the dialog already gone.
                        WaitDialog.dismiss();
                        getView().getBdUrl(data);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // The dialog is also dismissed on failure; otherwise the spinner would
                        // remain over the search screen.
                        WaitDialog.dismiss();
                        getView().showError(msg, isNetWorkError);
                        if (isNetWorkError) {
                            getView().showNetworkErrorView();
                        }
                    }
                });
    }

}
