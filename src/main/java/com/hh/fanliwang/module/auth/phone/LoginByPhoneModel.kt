/*
 * Implements the phone-login model by forwarding each call straight to the shared Retrofit
 * service, with no caching or transformation. Sending a code always passes the fixed second
 * argument 1 to loginSendCode.
 */
package com.hh.fanliwang.module.auth.phone

import com.hazz.baselibs.mvp.BaseModel
import com.hazz.baselibs.net.BaseHttpResult
import com.hh.fanliwang.network.entity.auth.UserBean
import com.hh.fanliwang.network.repository.RetrofitUtils

import io.reactivex.Observable

class LoginByPhoneModel : BaseModel(), LoginByPhoneContract.Model {

    override fun login(map: Map<String, String>): Observable<BaseHttpResult<UserBean>> = RetrofitUtils.getHttpService().loginPhone(map)

    override fun getVerificationCode(phone: String): Observable<BaseHttpResult<Int>> = RetrofitUtils.getHttpService().loginSendCode(phone, 1)

    override fun getUserInfo(token: String): Observable<BaseHttpResult<UserBean>> = RetrofitUtils.getHttpService().getUserInfo(token)
}
