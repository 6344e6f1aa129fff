/*
 * Supplies the commodity detail contract with three remote calls, each handed straight to the
 * shared HTTP service from RetrofitUtils and returned unchanged. Scheduling, error handling and
 * unwrapping of BaseHttpResult are left to whoever subscribes.
 */
package com.hh.fanliwang.module.taocoupon.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.taocoupon.contract.CommodityDetailContract;
import com.hh.fanliwang.network.entity.ShopInfo;
import com.hh.fanliwang.network.entity.money.DailyTaskInfo;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.Map;

public class CommodityDetailModel extends BaseModel implements CommodityDetailContract.Model {

    /**
     * Forwards the map to the service's getTicketData call; the contract name and the service name
     * differ, so search for getTicketData when tracing this request.
     */
    @Override
    public Observable<BaseHttpResult<Boolean>> getTicketClickData(Map<String, String> map) {
        return RetrofitUtils.getHttpService().getTicketData(map);
    }

    @Override
    public Observable<BaseHttpResult<DailyTaskInfo>> doTask(Map<String, Object> paramsMap) {
        return RetrofitUtils.getHttpService().doTask(paramsMap);
    }

    /**
     * shopId is a primitive long, so a value is always sent and no null case arises here.
     */
    @Override
    public Observable<BaseHttpResult<ShopInfo>> getShopInfo(long shopId) {
        return RetrofitUtils.getHttpService().getShopInfo(shopId);
    }
}
