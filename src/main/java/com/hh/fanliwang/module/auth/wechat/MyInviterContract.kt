/*
 * Declares the inviter screen contract: the Model can log in with WeChat, look up a user's image
 * and name by id, and change the invite code. The View receives the login result and the looked-up
 * user.
 */
package com.hh.fanliwang.module.auth.wechat

import com.hazz.baselibs.mvp.IModel
import com.hazz.baselibs.mvp.IView
import com.hazz.baselibs.net.BaseHttpResult
import com.hh.fanliwang.network.entity.auth.UserBean
import com.hh.fanliwang.network.entity.auth.UserImgName

import io.reactivex.Observable

interface MyInviterContract {
    interface View : IView {
        fun loginWechatResult(user: UserBean)

        /**
         * Unlike the other contracts, this callback accepts a null UserImgName, so implementations
         * must handle a missing user.
         */
        fun userImgName(user: UserImgName?)
    }

    interface Model : IModel {

        fun loginByWechat(map: Map<String, String>):Observable<BaseHttpResult<UserBean>>

        fun getUserById(userId:String):Observable<BaseHttpResult<UserImgName>>

        fun modifyInviteCode(code: String): Observable<BaseHttpResult<Boolean>>

    }
}
