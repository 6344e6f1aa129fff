/*
 * Declares the contract for the screen that enters a verification code. The Model side returns
 * Observables of BaseHttpResult for sending codes, binding a phone, WeChat login and user lookups.
 * The View side has one callback per request, so a presenter can forward each successful result.
 */
package com.hh.fanliwang.module.auth.wechat

import com.hazz.baselibs.mvp.IModel
import com.hazz.baselibs.mvp.IView
import com.hazz.baselibs.net.BaseHttpResult
import com.hh.fanliwang.network.entity.auth.UserBean
import com.hh.fanliwang.network.entity.auth.UserBindBean
import com.hh.fanliwang.network.entity.auth.UserImgName

import io.reactivex.Observable

interface InputCodeContract {
    interface View : IView {
        fun loginWechatResult(user: UserBean)

        fun userImgName(user: UserImgName)

        /**
         * Receives the Int payload from getVerificationCode unchanged.
         */
        fun sendVerificationCodeResult(result : Int)

        fun bindPhoneResult(result : UserBindBean)

        fun userInfo(user: UserBean)

    }

    interface Model : IModel {

        fun getVerificationCode(phone : String) : Observable<BaseHttpResult<Int>>

        fun bindPhone(map: Map<String, String>):Observable<BaseHttpResult<UserBindBean>>

        fun loginByWechat(map: Map<String, String>):Observable<BaseHttpResult<UserBean>>

        fun getUserById(userId:String):Observable<BaseHttpResult<UserImgName>>

        fun getUserInfo(token: String): Observable<BaseHttpResult<UserBean>>

    }
}
