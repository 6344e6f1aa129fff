/*
 * Handles the inviter screen by turning each model call into a subscription. Results from
 * getUserById and loginByWechat go to the view's userImgName and loginWechatResult, and every
 * failure is routed to view.showError. The user lookup and login compose
 * RxSchedulers.applySchedulers with lifecycleProvider, whereas modifyInviteCode composes
 * applySchedulersActD instead.
 */
package com.hh.fanliwang.module.auth.wechat

import com.hazz.baselibs.mvp.BasePresenter
import com.hazz.baselibs.net.BaseObserver
import com.hazz.baselibs.rx.RxSchedulers
import com.hh.fanliwang.network.entity.auth.UserBean
import com.hh.fanliwang.network.entity.auth.UserImgName

class MyInviterPresenter : BasePresenter<MyInviterContract.Model, MyInviterContract.View>() {
    override fun createModel(): MyInviterContract.Model {
        return MyInviterModel()
    }

    /**
     * The non-null UserImgName delivered here also fits the nullable userImgName callback.
     */
    fun getInvateUserById(userId: String) {
        model.getUserById(userId)
            .compose(RxSchedulers.applySchedulers(lifecycleProvider))
            .subscribe(object : BaseObserver<UserImgName>(view) {
                override fun onSuccess(user: UserImgName) {
                    view.userImgName(user)
                }

                override fun onFailure(errMsg: String?, isNetError: Boolean) {
                    view.showError(errMsg, isNetError)
                }
            })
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
     * Uses applySchedulersActD rather than applySchedulers, and the View contract has no callback
     * for this result, so only a failure is reported back to the view.
     */
    fun modifyInviteCode(code: String) {
        model.modifyInviteCode(code)
            .compose(RxSchedulers.applySchedulersActD(lifecycleProvider))
            .subscribe(object : BaseObserver<Boolean>(view) {
                override fun onSuccess(result: Boolean?) {

                }

                override fun onFailure(errMsg: String?, isNetError: Boolean) {
                    view.showError(errMsg, isNetError)
                }
            })
    }
}
