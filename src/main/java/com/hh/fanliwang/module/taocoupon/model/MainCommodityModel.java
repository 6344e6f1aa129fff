/*
 * Backs the main commodity contract with three pass-through requests: the commodity data load,
 * plus the rush-to-buy and remind-me calls, whose payloads are typed only as Object. Each method
 * returns the service Observable unchanged.
 */
package com.hh.fanliwang.module.taocoupon.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.taocoupon.contract.MainCommodityContract;
import com.hh.fanliwang.network.entity.MainTaoOneCommodityBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.Map;

public class MainCommodityModel extends BaseModel implements MainCommodityContract.Model {


    @Override
    public Observable<BaseHttpResult<MainTaoOneCommodityBean>> getCommodityData(Map<String,String> map) {
        return RetrofitUtils.getHttpService().getTaoMainCommodityData(map);
    }

    /**
     * The same getRushToBuyData and getRemindMe service calls are also exposed by
     * TaoCounponMainModelV2, so a change to either service signature must be mirrored in both
     * models.
     */
    @Override
    public Observable<BaseHttpResult<Object>> getRushToBuyData(Map<String, String> map) {
        return RetrofitUtils.getHttpService().getRushToBuyData(map);
    }

    @Override
    public Observable<BaseHttpResult<Object>> getRemindMe(Map<String, String> map) {
        return RetrofitUtils.getHttpService().getRemindMe(map);
    }
}
