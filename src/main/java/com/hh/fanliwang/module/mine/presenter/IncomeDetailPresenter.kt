/*
 * Fetches a user's income summary and the income figures for a given day or month, and passes each
 * result to the view. Both requests use the lifecycle-bound schedulers and an XZBaseObserver built
 * from the view and the calling Activity.
 */
package com.hh.fanliwang.module.mine.presenter

import android.app.Activity

import com.hazz.baselibs.mvp.BasePresenter
import com.hazz.baselibs.rx.RxSchedulers
import com.hh.fanliwang.module.mine.contract.IncomeDetailContract
import com.hh.fanliwang.module.mine.model.IncomeDetailModel
import com.hh.fanliwang.network.XZBaseObserver
import com.hh.fanliwang.network.entity.mine.UserIncome
import com.hh.fanliwang.network.entity.mine.UserIncomeByDayOrMonth

class IncomeDetailPresenter :BasePresenter<IncomeDetailContract.Model,IncomeDetailContract.View>(){
    override fun createModel(): IncomeDetailContract.Model = IncomeDetailModel()

    /**
     * Requests the user's income info, not a user record. On a network failure the view shows the
     * error and also switches to its network error view.
     */
    fun getUserById(activity: Activity,userId:String){
        model.getUserIncomeInfo(userId)
            .compose(RxSchedulers.applySchedulers(lifecycleProvider))
            .subscribe(object : XZBaseObserver<UserIncome?>(view,activity){
                override fun onSuccess(user: UserIncome?) {
                    view.userIncomeData(user)
                }

                override fun onFailure(errMsg: String?, isNetError: Boolean) {
                    view.showError(errMsg,isNetError)
                    if (isNetError) view.showNetworkErrorView()
                }

            })
    }


    fun getIncomeByDayOrMonth(activity: Activity,time:String,type:String){
        model.getIncomeByDayOrMonth(time,type)
            .compose(RxSchedulers.applySchedulers(lifecycleProvider))
            .subscribe(object :XZBaseObserver<UserIncomeByDayOrMonth>(view,activity){
                override fun onSuccess(data: UserIncomeByDayOrMonth) {
                    // The type is passed back with the data so the view can tell whether it asked
                    // for a day or a month. Unlike getUserById, the failure path here only calls
                    // showError.
                    view.dayOrMonthData(data,type)
                }

                override fun onFailure(errMsg: String?, isNetError: Boolean) {
                    view.showError(errMsg,isNetError)
                }
            })
    }

}
