/*
 * Declares the WeChat login contract: the Model returns observables for logging in with a
 * parameter map and for loading a user by token, both carrying a UserBean, and the View gets one
 * callback for each.
 */
package com.hh.fanliwang.module.auth.wechat

import com.hazz.baselibs.mvp.IModel
import com.hazz.baselibs.mvp.IView
import com.hazz.baselibs.net.BaseHttpResult
import com.hh.fanliwang.network.entity.auth.UserBean

import io.reactivex.Observable

interface LoginByWechatContract {
    interface View : IView {
        fun loginWechatResult(user: UserBean)

        fun userInfo(user: UserBean)
    }

    interface Model : IModel {

        fun loginByWechat(map: Map<String, String>):Observable<BaseHttpResult<UserBean>>

        fun getUserInfo(token: String): Observable<BaseHttpResult<UserBean>>

    }
}
