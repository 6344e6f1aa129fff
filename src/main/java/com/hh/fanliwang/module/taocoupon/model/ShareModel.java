/*
 * Provides the share contract with two requests on the shared HTTP service: loading TaoShareBean
 * share data from a string map, and reporting a task through doTask, whose map allows non-string
 * values.
 */
package com.hh.fanliwang.module.taocoupon.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.taocoupon.contract.ShareContract;
import com.hh.fanliwang.network.entity.TaoShareBean;
import com.hh.fanliwang.network.entity.money.DailyTaskInfo;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.Map;

public class ShareModel extends BaseModel implements ShareContract.Model {

    @Override
    public Observable<BaseHttpResult<TaoShareBean>> getShareData(Map<String, String> map) {
        return RetrofitUtils.getHttpService().getShareData(map);
    }

    /**
     * Same doTask service call as CommodityDetailModel.doTask; both return DailyTaskInfo and rely
     * on one service signature.
     */
    @Override
    public Observable<BaseHttpResult<DailyTaskInfo>> doTask(Map<String, Object> paramsMap) {
        return RetrofitUtils.getHttpService().doTask(paramsMap);
    }
}
