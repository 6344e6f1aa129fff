/*
 * Forwards each phone-binding request to the HTTP service obtained from RetrofitUtils and hands
 * back its Observable as is, without subscribing or scheduling. OldUserPresenter adds threading
 * and subscription. Every call yields a BaseHttpResult wrapping the typed payload.
 */
package com.hh.fanliwang.module.auth.wechat

import com.hazz.baselibs.mvp.BaseModel
import com.hazz.baselibs.net.BaseHttpResult
import com.hh.fanliwang.network.entity.auth.CheckPhoneInfoBean
import com.hh.fanliwang.network.entity.auth.UserBean
import com.hh.fanliwang.network.entity.auth.UserBindBean
import com.hh.fanliwang.network.repository.RetrofitUtils

import io.reactivex.Observable

class OldUserModel : BaseModel(), OldUserContract.Model {

    override fun checkPhone(phone: String): Observable<BaseHttpResult<CheckPhoneInfoBean>> {
        return RetrofitUtils.getHttpService().checkPhone(phone)
    }

    override fun getVerificationCode(phone: String): Observable<BaseHttpResult<Boolean>> {
        return RetrofitUtils.getHttpService().getVerificationCode(phone)
    }

    override fun checkVerificationCode(phone: String, code: String): Observable<BaseHttpResult<Boolean>> {
        return RetrofitUtils.getHttpService().checkVerificationCode(phone,code)
    }

    override fun bindPhone(phone: String, userId: String): Observable<BaseHttpResult<UserBindBean>> {
        // Only phone and userId come from the caller; the service's third argument is always
        // passed as an empty string here.
        return RetrofitUtils.getHttpService().wechatBindPhone(phone,userId,"")
    }

    override fun getUserInfo(token: String): Observable<BaseHttpResult<UserBean>> {
        return RetrofitUtils.getHttpService().getUserInfo(token)
    }
}
