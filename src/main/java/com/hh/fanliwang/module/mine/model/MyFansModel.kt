/*
 * Implements the fans Model with one call that hands the user id, type and paging values to the
 * HTTP service's getFansInfo2.
 */
package com.hh.fanliwang.module.mine.model

import com.hazz.baselibs.mvp.BaseModel
import com.hazz.baselibs.net.BaseHttpResult
import com.hh.fanliwang.module.mine.contract.MyFansContract
import com.hh.fanliwang.network.entity.mine.FansInfo
import com.hh.fanliwang.network.repository.RetrofitUtils

import io.reactivex.Observable

class MyFansModel : BaseModel(), MyFansContract.Model {

    override fun getFansInfo2(userId: String, type: Int, pageNo: Int, pageSize: Int): Observable<BaseHttpResult<FansInfo>> {
        // pageNo and pageSize are forwarded with no range check made here.
        return RetrofitUtils.getHttpService().getFansInfo2(userId, type, pageNo, pageSize)
    }

}
