/*
 * Runs the requests of a WeChat account's phone-binding screen. Each public method takes one
 * Observable from the model, composes RxSchedulers with the lifecycle provider, and subscribes a
 * BaseObserver built with the view. On success the payload goes to one matching view callback; on
 * failure the message and network-error flag go to view.showError. The presenter keeps no state
 * between calls and enforces no order among them, so the view decides when each step runs and must
 * handle results arriving in any order.
 */
package com.hh.fanliwang.module.auth.wechat

import com.hazz.baselibs.mvp.BasePresenter
import com.hazz.baselibs.net.BaseObserver
import com.hazz.baselibs.rx.RxSchedulers
import com.hh.fanliwang.network.entity.auth.CheckPhoneInfoBean
import com.hh.fanliwang.network.entity.auth.UserBean
import com.hh.fanliwang.network.entity.auth.UserBindBean

class OldUserPresenter : BasePresenter<OldUserContract.Model, OldUserContract.View>() {

    /**
     * Supplies the OldUserModel that every request in this presenter is built from.
     */
    override fun createModel(): OldUserContract.Model {
        return OldUserModel()
    }

    fun getUserInfo(token : String) {
        // The same compose-then-subscribe chain repeats in each method; the transformer is given
        // lifecycleProvider, so each request's threading and lifetime come from RxSchedulers
        // before BaseObserver delivers a result.
        model.getUserInfo(token)
                .compose(RxSchedulers.applySchedulers(lifecycleProvider))
                .subscribe(object : BaseObserver<UserBean>(view) {
                    override fun onSuccess(user: UserBean) {
                        view.userInfo(user)
                    }

                    override fun onFailure(errMsg: String?, isNetError: Boolean) {
                        // errMsg may be null and is passed on unchanged, together with the
                        // isNetError flag.
                        view.showError(errMsg,isNetError)
                    }
                })
    }

    /**
     * On success the view receives the whole UserBindBean through bindPhoneResult.
     */
    fun wechatBindPhone(phone: String, userId: String) {
        model.bindPhone(phone,userId)
                .compose(RxSchedulers.applySchedulers(lifecycleProvider))
                .subscribe(object : BaseObserver<UserBindBean>(view) {
                    override fun onSuccess(result: UserBindBean) {
                        view.bindPhoneResult(result)
                    }

                    override fun onFailure(errMsg: String?, isNetError: Boolean) {
                        view.showError(errMsg,isNetError)
                    }
                })
    }

    fun checkPhone(phone: String) {
        model.checkPhone(phone)
                .compose(RxSchedulers.applySchedulers(lifecycleProvider))
                .subscribe(object : BaseObserver<CheckPhoneInfoBean>(view) {
                    override fun onSuccess(result: CheckPhoneInfoBean) {
                        view.checkPhoneResult(result)
                    }

                    override fun onFailure(errMsg: String?, isNetError: Boolean) {
                        view.showError(errMsg,isNetError)
                    }
                })
    }

    fun checkVerificationCode(phone: String, code: String) {
        model.checkVerificationCode(phone,code)
                .compose(RxSchedulers.applySchedulers(lifecycleProvider))
                .subscribe(object : BaseObserver<Boolean>(view) {
                    // The Boolean is forwarded as is, so the view decides what true or false
                    // means.
                    override fun onSuccess(result: Boolean) {
                        view.checkVerificationCodeResult(result)
                    }
                    override fun onFailure(errMsg: String?, isNetError: Boolean) {
                        view.showError(errMsg,isNetError)
                    }
                })
    }

    fun getVerificationCode(phone : String){
        model.getVerificationCode(phone)
                .compose(RxSchedulers.applySchedulers(lifecycleProvider))
                .subscribe(object : BaseObserver<Boolean>(view) {
                    override fun onSuccess(result: Boolean) {
                        view.sendVerificationCodeResult(result)
                    }

                    override fun onFailure(errMsg: String, isNetError: Boolean) {
                        view.showError(errMsg,isNetError)
                    }
                })
    }
}
