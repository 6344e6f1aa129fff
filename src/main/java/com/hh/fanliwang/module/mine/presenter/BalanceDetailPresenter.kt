/*
 * Asks the model whether the user has a credit order and reports the answer to the view. The
 * request runs through the scheduler transformer built from the lifecycle provider, and a
 * BaseObserver sends the result to hasCreditOrderResult or the error to showError.
 */
package com.hh.fanliwang.module.mine.presenter

import com.hazz.baselibs.mvp.BasePresenter
import com.hazz.baselibs.net.BaseObserver
import com.hazz.baselibs.rx.RxSchedulers
import com.hh.fanliwang.module.mine.contract.BalanceDetailContract
import com.hh.fanliwang.module.mine.model.BalanceDetailModel

class BalanceDetailPresenter :BasePresenter<BalanceDetailContract.Model, BalanceDetailContract.View>(){
    override fun createModel(): BalanceDetailContract.Model = BalanceDetailModel()
    fun hasCreditOrder(){
        getModel().hasCreditOrder()
            .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
            .subscribe(object:BaseObserver<Boolean?>(getView()){
                // The Boolean can be null and is passed on unchanged, so the view must handle null
                // as well as true and false.
                override fun onSuccess(data: Boolean?) {
                    getView().hasCreditOrderResult(data)
                }

                override fun onFailure(errMsg: String?, isNetError: Boolean) {
                    getView().showError(errMsg,isNetError)
                }
            })

    }
}
