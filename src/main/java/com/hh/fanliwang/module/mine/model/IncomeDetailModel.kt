/*
 * Implements the income detail Model by passing its arguments straight to two HTTP service calls
 * and returning their Observables.
 */
package com.hh.fanliwang.module.mine.model

import com.hazz.baselibs.mvp.BaseModel
import com.hazz.baselibs.net.BaseHttpResult
import com.hh.fanliwang.module.mine.contract.IncomeDetailContract
import com.hh.fanliwang.network.entity.mine.UserIncome
import com.hh.fanliwang.network.entity.mine.UserIncomeByDayOrMonth
import com.hh.fanliwang.network.repository.RetrofitUtils

import io.reactivex.Observable

class IncomeDetailModel : BaseModel(), IncomeDetailContract.Model {
    override fun getUserIncomeInfo(userId: String): Observable<BaseHttpResult<UserIncome>> {
        // The user id goes to getUserIncome unchanged.
        return RetrofitUtils.getHttpService().getUserIncome(userId)
    }

    override fun getIncomeByDayOrMonth(time: String, type: String): Observable<BaseHttpResult<UserIncomeByDayOrMonth>> {
        // Calls getTotalIncomeByDayOrMonth, which takes no user id, unlike the report model's
        // getIncomeByDayOrMonth.
        return RetrofitUtils.getHttpService().getTotalIncomeByDayOrMonth(time, type)
    }

}
