/*
 * Declares the Model query and View callback for the balance detail screen, both carrying one
 * Boolean answer.
 */
package com.hh.fanliwang.module.mine.contract

import com.hazz.baselibs.mvp.IModel
import com.hazz.baselibs.mvp.IView
import com.hazz.baselibs.net.BaseHttpResult

import io.reactivex.Observable

/**
 * 余额明细
 */
interface BalanceDetailContract {

    interface Model : IModel {
        fun hasCreditOrder() : Observable<BaseHttpResult<Boolean>>
    }

    interface View : IView {
        /**
         * Accepts null as well as true or false.
         */
        fun hasCreditOrderResult(result : Boolean?)
    }
}
