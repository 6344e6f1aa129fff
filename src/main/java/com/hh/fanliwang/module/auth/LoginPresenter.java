/*
 * Runs the login screen's requests: each public method takes an Observable from the model, applies
 * RxSchedulers.applySchedulers with the lifecycle provider, and subscribes an observer that hands
 * success to a matching view callback. Every failure goes to getView().showError with the message
 * and whether it was a network error. The methods return nothing and each starts an independent
 * request, so callers learn results only through the view. getView() is read when each observer is
 * built and again inside its callbacks, so the callbacks act on whichever view is attached when
 * they run.
 */
package com.hh.fanliwang.module.auth;

import android.app.Activity;

import com.hazz.baselibs.mvp.BasePresenter;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.net.BaseObserver;
import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.module.auth.contract.LoginContract;
import com.hh.fanliwang.network.XZBaseObserver;
import com.hh.fanliwang.network.entity.auth.UserBean;

public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {
    @Override
    protected LoginContract.Model createModel() {
        // Returns a new LoginModel as the model behind getModel().
        return new LoginModel();
    }

    /**
     * A successful reply is ignored; only a failure reaches the view.
     */
    public void getVerificationCode(String phone) {
        getModel().getVerificationCode(phone)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<Boolean>(getView()) {
                    @Override
                    public void onSuccess(Boolean isRegister) {

                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError) {
                        getView().showError(msg, isNetworkError);
                    }

                });

    }


    /**
     * The imei is passed through to the server alongside the phone and code.
     */
    public void loginByPhone(String phone, String code, String imei) {

        getModel().loginByPhone(phone, code, imei)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<UserBean>(getView()) {
                    @Override
                    public void onSuccess(UserBean userBean) {
                        getView().loginResult(userBean);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError) {
                        getView().showError(msg, isNetworkError);
                    }
                });

    }

    /**
     * Unlike the other requests, this one uses XZBaseObserver, which also takes the activity and
     * delivers the whole BaseHttpResult, so checkResult receives the wrapper rather than just the
     * Boolean.
     */
    public void checkCode(String phone, String code, Activity activity) {
        getModel().checkVerificationCode(phone, code)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new XZBaseObserver<Boolean>(getView(),activity) {
                    @Override
                    public void onSuccess(BaseHttpResult<Boolean> mode) {
                        getView().checkResult(mode);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError) {
                        getView().showError(msg, isNetworkError);
                    }

                });
    }
    /**
     * Success passes the returned UserBean to loginWechatResult.
     */
    public void loginByWechat(String openid, String unionid, String nickname, String headimgurl, int sex, String city) {
        getModel().loginByWechat(openid, unionid, nickname, headimgurl, sex, city)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<UserBean>(getView()) {
                    @Override
                    public void onSuccess(UserBean userBean) {
                        getView().loginWechatResult(userBean);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError) {
                        getView().showError(msg, isNetworkError);
                    }
                });

    }
    /**
     * Fetches one user's record and passes it to userResult.
     */
    public void getUserInfo(String uid) {
        getModel().userInfo(uid)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<UserBean>(getView()) {
                    @Override
                    public void onSuccess(UserBean userBean) {
                        getView().userResult(userBean);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError) {
                        getView().showError(msg, isNetworkError);
                    }
                });
    }

    /**
     * Sends a code for the given user; the server's string reply goes to the view's useCode.
     */
    public void useCode(String uid, String code) {
        getModel().useCode(uid, code)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<String>(getView()) {
                    @Override
                    public void onSuccess(String s) {
                        getView().useCode(s);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError) {
                        getView().showError(msg, isNetworkError);
                    }
                });
    }
}
