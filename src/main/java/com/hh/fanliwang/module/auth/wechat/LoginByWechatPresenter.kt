/*
 * Runs WeChat login for its view: loginByWechat sends the parameter map and getUserInfo loads a
 * user by token. Each composes RxSchedulers.applySchedulers with lifecycleProvider and subscribes
 * a BaseObserver tied to the view. Success goes to loginWechatResult or userInfo respectively, and
 * any failure goes to view.showError with its message and network flag.
 */
package com.hh.fanliwang.module.auth.wechat

import com.hazz.baselibs.mvp.BasePresenter
import com.hazz.baselibs.net.BaseObserver
import com.hazz.baselibs.rx.RxSchedulers
import com.hh.fanliwang.network.entity.auth.UserBean

class LoginByWechatPresenter : BasePresenter<LoginByWechatContract.Model, LoginByWechatContract.View>() {
    override fun createModel(): LoginByWechatContract.Model {
        return LoginByWechatModel()
    }

    fun loginByWechat(map: Map<String, String>) {
        model.loginByWechat(map)
            .compose(RxSchedulers.applySchedulers(lifecycleProvider))
            .subscribe(object : BaseObserver<UserBean>(view) {
                override fun onSuccess(user: UserBean) {
                    view.loginWechatResult(user)
                }

                override fun onFailure(errMsg: String, isNetError: Boolean) {
                    view.showError(errMsg, isNetError)
                }
            })
    }

    /**
     * Runs independently of loginByWechat: nothing here passes a token from the login result into
     * this call, so the caller must supply it.
     */
    fun getUserInfo(token: String) {
        model.getUserInfo(token)
            .compose(RxSchedulers.applySchedulers(lifecycleProvider))
            .subscribe(object : BaseObserver<UserBean>(view) {
                override fun onSuccess(user: UserBean) {
                    view.userInfo(user)
                }

                override fun onFailure(errMsg: String?, isNetError: Boolean) {
                    view.showError(errMsg, isNetError)
                }
            })
    }

}
