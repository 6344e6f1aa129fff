/*
 * Declares a paged fans query for one user and the View callback that receives its non-null
 * FansInfo result.
 */
package com.hh.fanliwang.module.mine.contract

import com.hazz.baselibs.mvp.IModel
import com.hazz.baselibs.mvp.IView
import com.hazz.baselibs.net.BaseHttpResult
import com.hh.fanliwang.network.entity.mine.FansInfo

import io.reactivex.Observable

/**
 * 我的粉丝
 */
interface MyFansContract {

    interface Model : IModel {
        /**
         * pageNo and pageSize select the page, and type is an Int passed alongside them.
         */
        fun getFansInfo2(userId: String, type: Int, pageNo : Int, pageSize: Int): Observable<BaseHttpResult<FansInfo>>
    }

    interface View : IView {
        fun fansInfoResult(fansInfo: FansInfo)
    }
}
