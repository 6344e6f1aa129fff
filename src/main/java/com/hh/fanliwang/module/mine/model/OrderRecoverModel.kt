/*
 * Implements order recovery by forwarding the user id and pubStreamId to the HTTP service's
 * findOrder and returning its Observable.
 */
package com.hh.fanliwang.module.mine.model

import com.hazz.baselibs.mvp.BaseModel
import com.hazz.baselibs.net.BaseHttpResult
import com.hh.fanliwang.module.mine.contract.OrderRecoverContract
import com.hh.fanliwang.network.repository.RetrofitUtils

import io.reactivex.Observable

class OrderRecoverModel : BaseModel(), OrderRecoverContract.Model {
    override fun findOrder(userId: String, pubStreamId: String): Observable<BaseHttpResult<Boolean>> {
        // Neither string is checked here, so blank values are passed on unchanged.
        return RetrofitUtils.getHttpService().findOrder(userId, pubStreamId)
    }
}
