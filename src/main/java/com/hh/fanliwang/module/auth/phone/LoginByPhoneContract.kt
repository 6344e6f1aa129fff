/*
 * Declares the phone-login MVP contract: the model returns Rx streams of wrapped server results
 * for sending a code, logging in and fetching user info, and the view receives each unwrapped
 * result.
 */
package com.hh.fanliwang.module.auth.phone

import com.hazz.baselibs.mvp.IModel
import com.hazz.baselibs.mvp.IView
import com.hazz.baselibs.net.BaseHttpResult
import com.hh.fanliwang.network.entity.auth.UserBean

import io.reactivex.Observable

interface LoginByPhoneContract {

    interface Model : IModel {
        fun getVerificationCode(phone: String): Observable<BaseHttpResult<Int>>
        fun login(map: Map<String, String>): Observable<BaseHttpResult<UserBean>>
        fun getUserInfo(token: String): Observable<BaseHttpResult<UserBean>>
    }

    interface View : IView {
        fun getVerificationCode(result: Int)
        fun loginResult(user: UserBean)
        fun userInfo(user: UserBean)
    }


}
