/*
 * Implements the download-app Model by forwarding each call to a service from RetrofitUtils and
 * returning its Observable unchanged. Three calls use getHttpService, and the coin query uses
 * getEventHttpService.
 */
package com.hh.fanliwang.module.mine.model

import com.hazz.baselibs.mvp.BaseModel
import com.hazz.baselibs.net.BaseHttpResult
import com.hh.fanliwang.module.mine.contract.DownloadAppContract
import com.hh.fanliwang.network.entity.BannerBean
import com.hh.fanliwang.network.entity.UserCoinGeneral
import com.hh.fanliwang.network.entity.mine.AppDetailBean
import com.hh.fanliwang.network.entity.mine.TaskDownloadBean
import com.hh.fanliwang.network.repository.RetrofitUtils

import io.reactivex.Observable

class DownloadAppModel : BaseModel(), DownloadAppContract.Model {

    override fun getAppInfoData(userId: String): Observable<BaseHttpResult<List<AppDetailBean>>> {
        return RetrofitUtils.getHttpService().getAppInfoData(userId)
    }

    override fun getBannerData(map: Map<String, String>): Observable<BaseHttpResult<List<BannerBean>>> {
        // The contract name getBannerData maps to the service's getBanner, and the map is passed
        // on exactly as given.
        return RetrofitUtils.getHttpService().getBanner(map)
    }

    override fun getUserGold(): Observable<BaseHttpResult<UserCoinGeneral>> {
        // Reads userCoinGeneral from the event service rather than the main HTTP service, and
        // takes no arguments.
        return RetrofitUtils.getEventHttpService().userCoinGeneral
    }

    override fun getDownloadToday(): Observable<BaseHttpResult<TaskDownloadBean>> {
        // This is also a no-argument read, here from the main HTTP service.
        return RetrofitUtils.getHttpService().downloadTaskToday
    }

}
