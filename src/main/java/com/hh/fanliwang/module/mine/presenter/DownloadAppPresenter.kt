/*
 * Loads four independent pieces of data for the view: app details for a user, today's download
 * task, the user's coin summary and banner entries. Each method takes an observable from the model
 * and applies the lifecycle-bound scheduler transformer. It then subscribes an observer that hands
 * the result to one view callback, or passes the error message and network flag to showError. The
 * first two methods use XZBaseObserver, which also takes the calling Activity; the other two use
 * BaseObserver with only the view. The methods share no state and can be called in any order.
 */
package com.hh.fanliwang.module.mine.presenter

import android.app.Activity

import com.hazz.baselibs.mvp.BasePresenter
import com.hazz.baselibs.net.BaseObserver
import com.hazz.baselibs.rx.RxSchedulers
import com.hh.fanliwang.module.mine.contract.DownloadAppContract
import com.hh.fanliwang.module.mine.model.DownloadAppModel
import com.hh.fanliwang.network.XZBaseObserver
import com.hh.fanliwang.network.entity.BannerBean
import com.hh.fanliwang.network.entity.UserCoinGeneral
import com.hh.fanliwang.network.entity.mine.AppDetailBean
import com.hh.fanliwang.network.entity.mine.TaskDownloadBean

class DownloadAppPresenter : BasePresenter<DownloadAppContract.Model, DownloadAppContract.View>() {

    override fun createModel(): DownloadAppContract.Model = DownloadAppModel()

    /**
     * The userId is passed straight to the model, and the list given to showAppInfoData can be
     * null.
     */
    fun getAppInfoData(activity: Activity, userId: String) {
        getModel().getAppInfoData(userId)
            .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
            .subscribe(object : XZBaseObserver<List<AppDetailBean>>(getView(), activity) {
                override fun onSuccess(data: List<AppDetailBean>?) {
                    getView().showAppInfoData(data)
                }

                override fun onFailure(errMsg: String?, isNetError: Boolean) {
                    getView().showError(errMsg, isNetError)
                }
            })
    }

    fun getDownloadTaskToday(activity: Activity) {
        getModel().getDownloadToday()
            .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
            .subscribe(object : XZBaseObserver<TaskDownloadBean>(getView(), activity) {
                override fun onSuccess(data: TaskDownloadBean?) {
                    getView().showDownloadTOday(data)
                }

                override fun onFailure(errMsg: String?, isNetError: Boolean) {
                    getView().showError(errMsg, isNetError)
                }
            })
    }

    fun getUserGold() {
        getModel().getUserGold()
            .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
            .subscribe(object : BaseObserver<UserCoinGeneral?>(getView()) {
                // The result goes to the view method named getUserGold, which here receives the
                // data instead of fetching it.
                override fun onSuccess(data: UserCoinGeneral?) {
                    getView().getUserGold(data)
                }

                override fun onFailure(errMsg: String?, isNetError: Boolean) {
                    getView().showError(errMsg, isNetError)
                }
            })
    }

    /**
     * 获取Banner数据
     */
    fun showBanner(map: Map<String, String>) {
        // This method only requests the banners. The map goes to the model unchanged, and the view
        // draws the data in showBannerData.
        getModel().getBannerData(map)
            .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
            .subscribe(object : BaseObserver<List<BannerBean>?>(getView()) {
                override fun onSuccess(data: List<BannerBean>?) {
                    getView().showBannerData(data)
                }

                override fun onFailure(errMsg: String?, isNetError: Boolean) {
                    getView().showError(errMsg, isNetError)
                }
            })

    }

}
