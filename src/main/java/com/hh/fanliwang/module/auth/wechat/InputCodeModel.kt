/*
 * Implements the input-code model by forwarding each request straight to the HTTP service from
 * RetrofitUtils. No method transforms, caches or validates its arguments, so each returned
 * Observable is exactly the one the service call produces.
 */
package com.hh.fanliwang.module.auth.wechat

import com.hazz.baselibs.mvp.BaseModel
import com.hazz.baselibs.net.BaseHttpResult
import com.hh.fanliwang.network.entity.auth.UserBean
import com.hh.fanliwang.network.entity.auth.UserBindBean
import com.hh.fanliwang.network.entity.auth.UserImgName
import com.hh.fanliwang.network.repository.RetrofitUtils

import io.reactivex.Observable

class InputCodeModel : BaseModel(), InputCodeContract.Model {

    override fun getVerificationCode(phone: String): Observable<BaseHttpResult<Int>> {
        // The second argument is fixed at 0 for every code request made through this model, while
        // the phone comes from the caller.
        return RetrofitUtils.getHttpService().loginSendCode(phone,0)
    }

    override fun bindPhone(map: Map<String, String>): Observable<BaseHttpResult<UserBindBean>> {
        return RetrofitUtils.getHttpService().wxBindPhone(map)
    }

    override fun loginByWechat(map: Map<String, String>): Observable<BaseHttpResult<UserBean>> {
        return RetrofitUtils.getHttpService().loginByWechat(map)
    }

    override fun getUserById(userId: String): Observable<BaseHttpResult<UserImgName>> {
        return RetrofitUtils.getHttpService().getUserIdName(userId)
    }

    override fun getUserInfo(token: String): Observable<BaseHttpResult<UserBean>> {
        return RetrofitUtils.getHttpService().getUserInfo(token)
    }

}
