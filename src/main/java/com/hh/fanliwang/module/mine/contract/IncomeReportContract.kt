/*
 * Declares the daily income report's single Model query and its View callback, which takes a
 * non-null result and a type string.
 */
package com.hh.fanliwang.module.mine.contract

import com.hazz.baselibs.mvp.IModel
import com.hazz.baselibs.mvp.IView
import com.hazz.baselibs.net.BaseHttpResult
import com.hh.fanliwang.network.entity.mine.UserIncomeByDayOrMonth

import io.reactivex.Observable

/**
 *  任务收益日报
 */
interface IncomeReportContract {

    interface Model : IModel {
        /**
         * Unlike the income detail contract's query, this one takes userId as well as time and
         * type.
         */
        fun getIncomeByDayOrMonth(userId: String, time: String, type: String): Observable<BaseHttpResult<UserIncomeByDayOrMonth>>
    }

    interface View : IView {
        //按天（月）查看对应的收益
        fun dayOrMonthData(data: UserIncomeByDayOrMonth, type: String)
    }
}
