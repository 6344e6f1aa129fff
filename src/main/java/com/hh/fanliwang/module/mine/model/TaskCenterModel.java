/*
 * Backs the task center with four pass-through calls to the main HTTP service: loading task data
 * as MoneyInfo, doing the daily sign-in, loading banners with a token map, and posting a guide
 * step. The class holds no state.
 */
package com.hh.fanliwang.module.mine.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.mine.contract.TaskCenterContract;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.DailySignBean;
import com.hh.fanliwang.network.entity.money.MoneyInfo;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class TaskCenterModel extends BaseModel implements TaskCenterContract.Model {
    @Override
    public Observable<BaseHttpResult<MoneyInfo>> getTaskData() {
        // The contract's getTaskData maps to the service's getTaskCenter and takes no arguments.
        return RetrofitUtils.getHttpService().getTaskCenter();
    }

    @Override
    public Observable<BaseHttpResult<DailySignBean>> doDailySign() {
        return RetrofitUtils.getHttpService().doDailySign();
    }

    @Override
    public Observable<BaseHttpResult<List<BannerBean>>> getBannerData(Map<String,String> tokenMap) {
        // Uses the same getBanner call as MineModel.getBannerData, so both return the same List of
        // BannerBean for a given map.
        return RetrofitUtils.getHttpService().getBanner(tokenMap);
    }

    @Override
    public Observable<BaseHttpResult<Object>> guideStep(String token, String guideStep) {
        return RetrofitUtils.getHttpService()
                .postGuideStep(token, guideStep);
    }

}
