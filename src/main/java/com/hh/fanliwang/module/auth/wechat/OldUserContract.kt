/*
 * Declares the contract for binding a phone for an existing user. The Model sends and checks
 * verification codes, checks a phone, binds it to a user id and loads a user by token, and the
 * View gets one callback per result.
 */
package com.hh.fanliwang.module.auth.wechat

import com.hazz.baselibs.mvp.IModel
import com.hazz.baselibs.mvp.IView
import com.hazz.baselibs.net.BaseHttpResult
import com.hh.fanliwang.network.entity.auth.CheckPhoneInfoBean
import com.hh.fanliwang.network.entity.auth.UserBean
import com.hh.fanliwang.network.entity.auth.UserBindBean

import io.reactivex.Observable

interface OldUserContract {
    interface View : IView {
        fun bindPhoneResult(result : UserBindBean)

        /**
         * Takes a Boolean, unlike InputCodeContract, whose code request reports an Int.
         */
        fun sendVerificationCodeResult(isSuccess: Boolean)

        fun checkVerificationCodeResult(isValid: Boolean)

        fun userInfo(user: UserBean)

        fun checkPhoneResult(result: CheckPhoneInfoBean)
    }

    interface Model : IModel {

        fun bindPhone(phone: String,userId:String): Observable<BaseHttpResult<UserBindBean>>

        fun getVerificationCode(phone: String): Observable<BaseHttpResult<Boolean>>

        fun getUserInfo(token: String): Observable<BaseHttpResult<UserBean>>

        fun checkVerificationCode(phone: String, code: String): Observable<BaseHttpResult<Boolean>>

        fun checkPhone(phone: String): Observable<BaseHttpResult<CheckPhoneInfoBean>>

    }
}
