/*
 * Drives the input-code screen: each public method calls one model request, composes
 * RxSchedulers.applySchedulers with the presenter's lifecycleProvider, and subscribes with a
 * BaseObserver built on the view. A success hands the payload to the matching View callback, and a
 * failure goes to view.showError with the message and network flag. Nothing is stored between
 * calls, so calling a method twice issues two requests and yields two callbacks.
 */
package com.hh.fanliwang.module.auth.wechat

import com.hazz.baselibs.mvp.BasePresenter
import com.hazz.baselibs.net.BaseObserver
import com.hazz.baselibs.rx.RxSchedulers
import com.hh.fanliwang.network.entity.auth.UserBean
import com.hh.fanliwang.network.entity.auth.UserBindBean
import com.hh.fanliwang.network.entity.auth.UserImgName

class InputCodePresenter : BasePresenter<InputCodeContract.Model, InputCodeContract.View>() {
    /**
     * Supplies the InputCodeModel that the model property calls in the methods below.
     */
    override fun createModel(): InputCodeContract.Model {
        return InputCodeModel()
    }

    fun loginByWechat(map: Map<String, String>){
        model.loginByWechat(map)
            .compose(RxSchedulers.applySchedulers(lifecycleProvider))
            .subscribe(object : BaseObserver<UserBean>(view){
                override fun onSuccess(user: UserBean) {
                    view.loginWechatResult(user)
                }

                override fun onFailure(errMsg: String, isNetError: Boolean) {
                    view.showError(errMsg,isNetError)
                }
            })
    }

    /**
     * The id is passed as given with no blank check, and the returned UserImgName reaches the view
     * through userImgName.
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

    /**
     * The map is forwarded whole to wxBindPhone, so the caller must build every field the request
     * needs; the UserBindBean result goes to bindPhoneResult.
     */
    fun wechatBindPhone(map: Map<String,String>){
        model.bindPhone(map)
            .compose(RxSchedulers.applySchedulers(lifecycleProvider))
            .subscribe(object : BaseObserver<UserBindBean>(view){
                override fun onSuccess(result: UserBindBean) {
                    view.bindPhoneResult(result)
                }

                override fun onFailure(errMsg: String?, isNetError: Boolean) {
                    view.showError(errMsg,isNetError)
                }
            })
    }

    fun getVerificationCode(phone:String){
        model.getVerificationCode(phone)
            .compose(RxSchedulers.applySchedulers(lifecycleProvider))
            .subscribe( object :BaseObserver<Int>(view){
                override fun onSuccess(result: Int) {
                    view.sendVerificationCodeResult(result)
                }

                override fun onFailure(errMsg: String, isNetError: Boolean) {
                    view.showError(errMsg,isNetError)
                }
            })
    }

    /**
     * Loads the same UserBean type that loginByWechat returns but reports it through userInfo
     * rather than loginWechatResult, so the view can tell the two results apart.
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
