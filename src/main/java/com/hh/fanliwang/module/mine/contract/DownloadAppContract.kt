/*
 * Declares four Model queries for the download-app screen, each returning an Observable of
 * BaseHttpResult. It also declares four View callbacks, one for each query's payload type, and
 * every callback parameter is nullable.
 */
package com.hh.fanliwang.module.mine.contract

import com.hazz.baselibs.mvp.IModel
import com.hazz.baselibs.mvp.IView
import com.hazz.baselibs.net.BaseHttpResult
import com.hh.fanliwang.network.entity.BannerBean
import com.hh.fanliwang.network.entity.UserCoinGeneral
import com.hh.fanliwang.network.entity.mine.AppDetailBean
import com.hh.fanliwang.network.entity.mine.TaskDownloadBean

import io.reactivex.Observable

/**
 * 下载App
 */
interface DownloadAppContract {

    interface Model : IModel {
        /**
         * The user id is the only input to the app list query.
         */
        fun getAppInfoData(userId: String): Observable<BaseHttpResult<List<AppDetailBean>>>
        /**
         * Request parameters come as a string-to-string map rather than fixed arguments, so this
         * interface does not pin down which keys are expected.
         */
        fun getBannerData(map: Map<String, String>): Observable<BaseHttpResult<List<BannerBean>>>
        //获取用户积分(金币)
        fun getUserGold(): Observable<BaseHttpResult<UserCoinGeneral>>
        //下载多少个app
        fun getDownloadToday(): Observable<BaseHttpResult<TaskDownloadBean>>
    }

    interface View : IView {
        fun showAppInfoData(data: List<AppDetailBean>?)
        fun showBannerData(testNews: List<BannerBean>?)
        //用户积分(金币)
        fun getUserGold(data : UserCoinGeneral?)
        //下载的app
        fun showDownloadTOday(data : TaskDownloadBean?)
    }
}
