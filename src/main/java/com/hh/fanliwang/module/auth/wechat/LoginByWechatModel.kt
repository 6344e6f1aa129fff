/*
 * Implements the WeChat login model by passing the parameter map and the token directly to the
 * matching RetrofitUtils HTTP service calls, the same two calls InputCodeModel makes, with no
 * change to arguments or results.
 */
package com.hh.fanliwang.module.auth.wechat

import com.hazz.baselibs.mvp.BaseModel
import com.hazz.baselibs.net.BaseHttpResult
import com.hh.fanliwang.network.entity.auth.UserBean
import com.hh.fanliwang.network.repository.RetrofitUtils

import io.reactivex.Observable

class LoginByWechatModel : BaseModel(), LoginByWechatContract.Model {

    override fun loginByWechat(map: Map<String, String>): Observable<BaseHttpResult<UserBean>> {
        return RetrofitUtils.getHttpService().loginByWechat(map)
    }

    override fun getUserInfo(token: String): Observable<BaseHttpResult<UserBean>> {
        return RetrofitUtils.getHttpService().getUserInfo(token)
    }


}
