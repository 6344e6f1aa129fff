/*
 * Declares the task income detail screen's two Model queries, a per-user income summary and a
 * day-or-month breakdown, and the View callbacks that receive each result.
 */
package com.hh.fanliwang.module.mine.contract

import com.hazz.baselibs.mvp.IModel
import com.hazz.baselibs.mvp.IView
import com.hazz.baselibs.net.BaseHttpResult
import com.hh.fanliwang.network.entity.mine.UserIncome
import com.hh.fanliwang.network.entity.mine.UserIncomeByDayOrMonth

import io.reactivex.Observable

/**
 * 任务收益详情
 */
interface IncomeDetailContract {

    interface Model : IModel {
        fun getUserIncomeInfo(userId: String): Observable<BaseHttpResult<UserIncome>>
        //按天收益
        fun getIncomeByDayOrMonth(time: String, type: String): Observable<BaseHttpResult<UserIncomeByDayOrMonth>>
    }

    interface View : IView {
        /**
         * Unlike dayOrMonthData, this callback accepts null; dayOrMonthData instead takes a
         * non-null result plus a type string.
         */
        fun userIncomeData(data: UserIncome?)
        //按天（月）查看对应的收益
        fun dayOrMonthData(data: UserIncomeByDayOrMonth, type: String)
    }
}
