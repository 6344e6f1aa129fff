/*
 * Implements the ad Model by forwarding the ad id to the HTTP service's goWhereLent and returning
 * its Observable.
 */
package com.hh.fanliwang.module.mine.model

import com.hazz.baselibs.mvp.BaseModel
import com.hazz.baselibs.net.BaseHttpResult
import com.hh.fanliwang.module.mine.contract.MdAdActivityContract
import com.hh.fanliwang.network.entity.GoWhereLentBean
import com.hh.fanliwang.network.repository.RetrofitUtils

import io.reactivex.Observable

class MdAdActivityModel : BaseModel(), MdAdActivityContract.Model {
    override fun goWhereLent(adId: String): Observable<BaseHttpResult<GoWhereLentBean>> {
        // adId is not checked here, so an empty id is passed on as it is.
        return RetrofitUtils.getHttpService().goWhereLent(adId)
    }

}
