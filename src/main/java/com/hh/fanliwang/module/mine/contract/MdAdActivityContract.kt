/*
 * Declares one Model query keyed by an ad id that yields a GoWhereLentBean wrapped in
 * BaseHttpResult, and a View callback that takes that bean as non-null.
 */
package com.hh.fanliwang.module.mine.contract

import com.hazz.baselibs.mvp.IModel
import com.hazz.baselibs.mvp.IView
import com.hazz.baselibs.net.BaseHttpResult
import com.hh.fanliwang.network.entity.GoWhereLentBean

import io.reactivex.Observable

/**
 * 去闪念看看
 */
interface MdAdActivityContract {

    interface Model : IModel {
        fun goWhereLent(adId: String): Observable<BaseHttpResult<GoWhereLentBean>>
    }

    interface View : IView {
        fun goWhereLent(result: GoWhereLentBean)
    }
}
