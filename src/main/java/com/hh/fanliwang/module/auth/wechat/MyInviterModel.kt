/*
 * Implements the inviter model as three direct forwards to the RetrofitUtils HTTP service: the
 * invite code, user id and login map reach the service unchanged, and each Observable is returned
 * as the service produces it.
 */
package com.hh.fanliwang.module.auth.wechat

import com.hazz.baselibs.mvp.BaseModel
import com.hazz.baselibs.net.BaseHttpResult
import com.hh.fanliwang.network.entity.auth.UserBean
import com.hh.fanliwang.network.entity.auth.UserImgName
import com.hh.fanliwang.network.repository.RetrofitUtils

import io.reactivex.Observable

class MyInviterModel : BaseModel(), MyInviterContract.Model {

    override fun modifyInviteCode(code: String): Observable<BaseHttpResult<Boolean>> {
        return RetrofitUtils.getHttpService().modifyInviteCode(code)
    }

    override fun getUserById(userId: String): Observable<BaseHttpResult<UserImgName>> {
        return RetrofitUtils.getHttpService().getUserIdName(userId)
    }

    override fun loginByWechat(map: Map<String, String>): Observable<BaseHttpResult<UserBean>> {
        return RetrofitUtils.getHttpService().loginByWechat(map)
    }
}
