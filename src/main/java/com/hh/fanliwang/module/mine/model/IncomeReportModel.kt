/*
 * Implements the income report Model with one call that forwards userId, time and type to the HTTP
 * service's getIncomeByDayOrMonth.
 */
package com.hh.fanliwang.module.mine.model

import com.hazz.baselibs.mvp.BaseModel
import com.hazz.baselibs.net.BaseHttpResult
import com.hh.fanliwang.module.mine.contract.IncomeReportContract
import com.hh.fanliwang.network.entity.mine.UserIncomeByDayOrMonth
import com.hh.fanliwang.network.repository.RetrofitUtils

import io.reactivex.Observable

class IncomeReportModel : BaseModel(), IncomeReportContract.Model {
    //查看收益
    override fun getIncomeByDayOrMonth(userId: String, time: String, type: String): Observable<BaseHttpResult<UserIncomeByDayOrMonth>> {
        // The argument order matches the contract: userId first, then time, then type.
        return RetrofitUtils.getHttpService().getIncomeByDayOrMonth(userId, time, type)
    }
}
