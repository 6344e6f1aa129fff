/*
 * Loads one page of the current user's fans and hands it to the view. The user id is read from
 * UserSession on every call.
 */
package com.hh.fanliwang.module.mine.presenter

import android.app.Activity

import com.hazz.baselibs.mvp.BasePresenter
import com.hazz.baselibs.rx.RxSchedulers
import com.hh.fanliwang.module.mine.contract.MyFansContract
import com.hh.fanliwang.module.mine.model.MyFansModel
import com.hh.fanliwang.network.XZBaseObserver
import com.hh.fanliwang.network.api.UserSession
import com.hh.fanliwang.network.entity.mine.FansInfo

class MyFansPresenter :BasePresenter<MyFansContract.Model,MyFansContract.View>(){
    override fun createModel(): MyFansContract.Model = MyFansModel()

    //我的粉丝
    fun getFansInfo2(activity: Activity,type:Int,pageNo:Int,pageSize: Int){
        // The type, pageNo and pageSize are passed through unchanged, so the caller keeps track of
        // paging.
        model.getFansInfo2(UserSession.getUserId(),type,pageNo,pageSize)
            .compose(RxSchedulers.applySchedulers(lifecycleProvider))//生命周期绑定
            .subscribe(object :XZBaseObserver<FansInfo?>(view,activity){
                override fun onSuccess(fans: FansInfo?) {
                    // A null result is dropped silently: neither fansInfoResult nor showError is
                    // called for it.
                    fans?.apply {
                        view.fansInfoResult(this)
                    }

                }

                override fun onFailure(errMsg: String?, isNetError: Boolean) {
                    view.showError(errMsg,isNetError)
                    if (isNetError) view.showNetworkErrorView()
                }
            })
    }
}
