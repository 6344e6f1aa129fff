/*
 * Drives the gold-coin screen: each public method makes one model request, binds it to the
 * lifecycle provider through an RxSchedulers transformer and passes the reply to a matching view
 * callback. The methods share no state beyond the model and view held by BasePresenter, so they
 * can be called in any order. Most failures go to view.showError. getContent and exchangeCoin also
 * show the network-error view on network failures, getCoinExchangeInfo only toasts the message,
 * and guideStep reports nothing.
 */
package com.hh.fanliwang.module.mine.presenter;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.module.mine.contract.GoldIconContract;
import com.hh.fanliwang.module.mine.model.GoldCoinModel;
import com.hh.fanliwang.network.XZBaseObserver;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.GoldCoinRecordDataBean;
import com.hh.fanliwang.network.entity.UserCoinGeneral;
import com.hh.fanliwang.network.entity.mine.AccountInfoBean;
import com.hh.fanliwang.network.entity.mine.CoinExchangeInfo;
import com.kongzue.dialog.v2.WaitDialog;

/**
 * 金币
 */
public class GoldCoinPresenter extends BasePresenter<GoldIconContract.Model, GoldIconContract.View> {
    @Override
    protected GoldIconContract.Model createModel() {
        // Returns a new GoldCoinModel as this presenter's model.
        return new GoldCoinModel();
    }

    /**
     * Requests account info. The activity goes to XZBaseObserver along with the view, and the bean
     * reaches view.getAccountInfo unchanged.
     */
    public void getAccountInfo(Activity activity) {
        getModel().getAccountInfo()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new XZBaseObserver<AccountInfoBean>(getView(), activity) {
                    @Override
                    public void onSuccess(AccountInfoBean bean) {
                        getView().getAccountInfo(bean);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError) {
                        getView().showError(msg, isNetworkError);
                    }
                });
    }

    /**
     * Loads one page of the coin record, with index passed straight to the model. Unlike the other
     * methods in this class, only the bean's data field reaches the view.
     */
    public void getGoldCoinData(int index) {
        getModel().getGoldCoinRecordData(index)
                .compose(RxSchedulers.applySchedulersActD(getLifecycleProvider()))
                .subscribe(new BaseObserver<GoldCoinRecordDataBean>(getView()) {
                    @Override
                    public void onSuccess(GoldCoinRecordDataBean bean) {
                        // A null bean is dropped here, so for that page the view gets neither data
                        // nor an error.
                        if (bean == null) return;


                        getView().showGoldCoinRecordData(bean.data);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError) {
                        getView().showError(msg, isNetworkError);
                    }
                });
    }

    /**
     * Fetches exchange info and hands it to showCoinExchangeInfo unchanged.
     */
    public void getCoinExchangeInfo(Activity activity) {
        getModel().getCoinExchangeInfo()
                .compose(RxSchedulers.applySchedulersActD(getLifecycleProvider()))
                .subscribe(new XZBaseObserver<CoinExchangeInfo>(getView(), activity) {
                    @Override
                    public void onSuccess(CoinExchangeInfo coinExchangeInfo) {
                        getView().showCoinExchangeInfo(coinExchangeInfo);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError) {
                        // A failure here only shows msg as a short toast. It ignores the network
                        // flag and never calls view.showError, so the view's error state is left
                        // as it was.
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * Forwards the server's Boolean to checkExchangeResult without interpreting it.
     */
    public void checkExchange() {
        getModel().checkExchange()
                .compose(RxSchedulers.applySchedulersActD(getLifecycleProvider()))
                .subscribe(new BaseObserver<Boolean>(getView()) {
                    @Override
                    public void onSuccess(Boolean success) {
                        getView().checkExchangeResult(success);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError) {
                        getView().showError(msg, isNetworkError);
                    }
                });
    }

    /**
     * 获取内容
     */
    public void getContent(Activity activity) {
        getModel().getUserCoinGeneral()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new XZBaseObserver<UserCoinGeneral>(getView(), activity) {
                    @Override
                    public void onSuccess(UserCoinGeneral data) {
                        // The WaitDialog is dismissed on both the success and failure paths, so it
                        // does not stay up after the call ends.
                        WaitDialog.dismiss();


                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError) {
                        WaitDialog.dismiss();
                        getView().showError(msg, isNetworkError);
                        // Network failures show the dedicated network-error view on top of the
                        // message. Other failures show only the message.
                        if (isNetworkError) {
                            getView().showNetworkErrorView();
                        }
                    }
                });
    }

    /**
     * Submits an exchange of the given amount. money is a boxed Long handed to the model
     * unchanged. Failures are handled the same way as in getContent, but no WaitDialog is
     * dismissed.
     */
    public void exchangeCoin(Activity activity, Long money) {
        getModel().exchangeCoin(money)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new XZBaseObserver<Object>(getView(), activity) {
                    @Override
                    public void onSuccess(Object data) {


                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError) {
                        getView().showError(msg, isNetworkError);
                        if (isNetworkError) {
                            getView().showNetworkErrorView();
                        }
                    }
                });
    }

    public void guideStep(String step) {
        // The user id is read from UserSession when guideStep runs, so it belongs to whoever is
        // logged in at that moment. The view is told of neither success nor failure.
        getModel().guideStep(UserSession.getUserId(), step)
                .compose(RxSchedulers.applySchedulersActD(getLifecycleProvider()))
                .subscribe(new BaseObserver<Object>(getView()) {
                    @Override
                    public void onSuccess(Object o) {
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError) {

                    }
                });
    }
}
