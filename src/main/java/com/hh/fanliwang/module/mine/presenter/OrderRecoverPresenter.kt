/*
 * Asks the model to look up an order by user id and pubStreamId. It reports the Boolean outcome to
 * the view through orderResult, or the error through showError, and the request runs through the
 * lifecycle-bound scheduler transformer.
 */
package com.hh.fanliwang.module.mine.presenter

import com.hazz.baselibs.mvp.BasePresenter
import com.hazz.baselibs.net.BaseObserver
import com.hazz.baselibs.rx.RxSchedulers
import com.hh.fanliwang.module.mine.contract.OrderRecoverContract
import com.hh.fanliwang.module.mine.model.OrderRecoverModel

/**
 * 恢复订单
 */
class OrderRecoverPresenter : BasePresenter<OrderRecoverContract.Model, OrderRecoverContract.View>() {
    override fun createModel(): OrderRecoverContract.Model = OrderRecoverModel()

    /**
     * Both ids are passed on exactly as given; nothing here checks them before the request.
     */
    fun findOrder(userId: String, pubStreamId: String) {
        model.findOrder(userId, pubStreamId)
            .compose(RxSchedulers.applySchedulers(lifecycleProvider))
            .subscribe(object : BaseObserver<Boolean>(view){
                override fun onSuccess(data: Boolean) {
                    view.orderResult(data)
                }

                override fun onFailure(errMsg: String?, isNetError: Boolean) {
                    view.showError(errMsg, isNetError)
                }
            })
    }
}
