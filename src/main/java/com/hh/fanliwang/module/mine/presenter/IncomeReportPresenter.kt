/*
 * Fetches income figures for a user over a day or month and passes them to the view together with
 * the requested type. The caller supplies the user id, and the plain BaseObserver is used, so no
 * Activity is needed.
 */
package com.hh.fanliwang.module.mine.presenter

import com.hazz.baselibs.mvp.BasePresenter
import com.hazz.baselibs.net.BaseObserver
import com.hazz.baselibs.rx.RxSchedulers
import com.hh.fanliwang.module.mine.contract.IncomeReportContract
import com.hh.fanliwang.module.mine.model.IncomeReportModel
import com.hh.fanliwang.network.entity.mine.UserIncomeByDayOrMonth

class IncomeReportPresenter : BasePresenter<IncomeReportContract.Model, IncomeReportContract.View>() {
    override fun createModel(): IncomeReportContract.Model = IncomeReportModel()

    fun getIncomeByDayOrMonth(userId: String, time: String, type: String) {
        model.getIncomeByDayOrMonth(userId, time, type)
            .compose(RxSchedulers.applySchedulers(lifecycleProvider))
            .subscribe(object : BaseObserver<UserIncomeByDayOrMonth>(view) {
                override fun onSuccess(data: UserIncomeByDayOrMonth) {
                    view.dayOrMonthData(data, type)
                }

                // Failures only reach showError; no network error view is shown from here.
                override fun onFailure(errMsg: String?, isNetError: Boolean) {
                    view.showError(errMsg, isNetError)
                }
            })
    }
}
