/*
 * Sends the settings screen's requests and hands each outcome to the SettingContract.View. Each
 * public method gets an Observable from SettingModel and applies an RxSchedulers transformer tied
 * to the presenter's lifecycle provider. It then subscribes an observer that passes success data
 * or the error message to the view. requestTbLogout and getUserInfo read the user id or token from
 * UserSession when they run, while logout and requestTbLogin take their inputs from the caller. No
 * method keeps state between calls.
 */
package com.hh.fanliwang.module.mine.presenter;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.module.mine.bean.User;
import com.hh.fanliwang.module.mine.contract.SettingContract;
import com.hh.fanliwang.module.mine.model.SettingModel;
import com.hh.fanliwang.network.XZBaseObserver;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.auth.UserBean;
import com.hh.fanliwang.network.entity.mine.UserInfo;

import java.util.Map;

public class SettingPresenter extends BasePresenter<SettingContract.Model, SettingContract.View> {

    @Override
    protected SettingContract.Model createModel() {
        // Returns a new SettingModel on each call; it is the only model type this presenter
        // creates.
        return new SettingModel();
    }

    /**
     * The token is passed through as given, not read from UserSession. On success the whole
     * BaseHttpResult wrapper, not just its data, goes to logoutResult. On failure the message and
     * network-error flag go to showError.
     */
    public void logout(String token, Activity activity) {
        getModel().logout(token)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new XZBaseObserver<UserInfo>(getView(), activity) {
                    @Override
                    public void onSuccess(BaseHttpResult<UserInfo> value) {
                        getView().logoutResult(value);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        getView().showError(msg, isNetWorkError);
                    }
                });
    }

    /**
     * params reaches the model unchanged, and the Boolean result goes straight to getTbLoginData,
     * so the view decides what true or false means.
     */
    public void requestTbLogin(Map<String, String> params) {
        getModel().tbLogin(params)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<Boolean>(getView()) {
                    @Override
                    public void onSuccess(Boolean isSuccess) {
                        getView().getTbLoginData(isSuccess);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        getView().showError(msg, isNetWorkError);
                    }
                });
    }

    public void requestTbLogout() {
        // The user id is read from UserSession at the moment this runs, so it belongs to whoever
        // is signed in then. Only success reaches the view, through getTbLogoutData.
        getModel().tbLogout(UserSession.getUserId())
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<Boolean>(getView()) {
                    @Override
                    public void onSuccess(Boolean isSuccess) {
                        getView().getTbLogoutData(isSuccess);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {

                    }
                });
    }

    public void getUserInfo(Activity activity) {
        getModel().userInfo(UserSession.getToken())
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new XZBaseObserver<UserBean>(getView(), activity) {
                    @Override
                    public void onSuccess(BaseHttpResult<UserBean> value) {
                        getView().userResult(value);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        getView().showError(msg, isNetWorkError);
                        // A network failure triggers both the message and the full network-error
                        // view. Any other failure shows only the message.
                        if (isNetWorkError) getView().showNetworkErrorView();
                    }
                });
    }

    public void updateWechatNumber(Activity activity, String wechatNumber) {
        getModel().updateWechatNumber(wechatNumber)
                .compose(RxSchedulers.applySchedulersActD(getLifecycleProvider()))
                .subscribe(new XZBaseObserver<User>(getView(), activity) {
                    @Override
                    public void onSuccess(User value) {
                        getView().updateWechatResult(value);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // Failure is not routed to the view: the message and the flag are dropped,
                        // and a fixed short toast is shown instead.
                        ToastUtils.showShort("修改失败");
                    }
                });
    }

}
