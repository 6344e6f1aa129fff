/*
 * Runs the phone-login requests for the view. Each method takes an Observable from the model,
 * applies the shared schedulers tied to lifecycleProvider, and subscribes with a BaseObserver. The
 * observer passes a successful payload to the matching view callback and sends any failure
 * message, with its network-error flag, to showError. The view must be attached before a call,
 * since both paths call it directly.
 */
package com.hh.fanliwang.module.auth.phone

import com.hazz.baselibs.mvp.BasePresenter
import com.hazz.baselibs.net.BaseObserver
import com.hazz.baselibs.rx.RxSchedulers
import com.hh.fanliwang.network.entity.auth.UserBean

class LoginByPhonePresenter : BasePresenter<LoginByPhoneContract.Model, LoginByPhoneContract.View>() {

    override fun createModel(): LoginByPhoneContract.Model = LoginByPhoneModel()

    fun getVerificationCode(phone: String){
        model
                .getVerificationCode(phone)
                .compose(RxSchedulers.applySchedulers(lifecycleProvider))
                .subscribe(object : BaseObserver<Int>(view){
                    override fun onSuccess(result: Int) {
                        view.getVerificationCode(result)
                    }

                    override fun onFailure(errMsg: String, isNetError: Boolean) {
                        view.showError(errMsg, isNetError)
                    }
                })
    }

    /**
     * The map is passed to the service unchanged; its keys are set by the caller.
     */
    fun login(map: Map<String, String>){
        model
                .login(map)
                .compose(RxSchedulers.applySchedulers(lifecycleProvider))
                .subscribe(object : BaseObserver<UserBean>(view){
                    override fun onSuccess(user: UserBean) {
                        view.loginResult(user)
                    }

                    override fun onFailure(errMsg: String?, isNetError: Boolean) {
                        view.showError(errMsg, isNetError)
                    }
                })
    }

    /**
     * The result goes to userInfo, not loginResult, so the view can tell a profile refresh from a
     * fresh login.
     */
    fun getUserInfo(token: String){
        model
                .getUserInfo(token)
                .compose(RxSchedulers.applySchedulers(lifecycleProvider))
                .subscribe(object : BaseObserver<UserBean>(view){
                    override fun onSuccess(user: UserBean) {
                        view.userInfo(user)
                    }

                    override fun onFailure(errMsg: String?, isNetError: Boolean) {
                        view.showError(errMsg, isNetError)
                    }
                })
    }
}
