/*
 * Implements the balance detail Model by returning the HTTP service's hasCreditOrder Observable
 * directly, adding no mapping or scheduling here.
 */
package com.hh.fanliwang.module.mine.model

import com.hazz.baselibs.mvp.BaseModel
import com.hazz.baselibs.net.BaseHttpResult
import com.hh.fanliwang.module.mine.contract.BalanceDetailContract
import com.hh.fanliwang.network.repository.RetrofitUtils

import io.reactivex.Observable

class BalanceDetailModel : BaseModel(), BalanceDetailContract.Model {
    override fun hasCreditOrder(): Observable<BaseHttpResult<Boolean>> {
        // The call takes no arguments, so no user id is passed from this side.
        return RetrofitUtils.getHttpService().hasCreditOrder()
    }
}
