/*
 * Declares an order recovery query that takes a user id and pubStreamId and returns a Boolean in
 * BaseHttpResult, plus a View callback that takes a non-null Boolean.
 */
package com.hh.fanliwang.module.mine.contract

import com.hazz.baselibs.mvp.IModel
import com.hazz.baselibs.mvp.IView
import com.hazz.baselibs.net.BaseHttpResult

import io.reactivex.Observable

/**
 * 订单找回
 */
interface OrderRecoverContract {

    interface Model : IModel {
        fun findOrder(userId : String, pubStreamId : String): Observable<BaseHttpResult<Boolean>>
    }

    interface View : IView {
        fun orderResult(result : Boolean)
    }
}
