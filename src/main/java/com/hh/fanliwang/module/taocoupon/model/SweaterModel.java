/*
 * Gives the sweater contract banners, a bind request and commodity lists from the shared HTTP
 * service, each returned as the service's Observable without further processing.
 */
package com.hh.fanliwang.module.taocoupon.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.taocoupon.contract.SweaterContract;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SweaterModel extends BaseModel implements SweaterContract.Model {
    @Override
    public Observable<BaseHttpResult<List<BannerBean>>> getBannerData(Map<String, String> map) {
        return RetrofitUtils.getHttpService().getBanner(map);
    }

    @Override
    public Observable<BaseHttpResult<CommodityListBean>> getBindData(Map<String, String> bindMap) {
        return RetrofitUtils.getHttpService().getBindPid(bindMap);
    }

    /**
     * Unlike SweaterActivityModel, this variant derives no path segments: funcPath takes no part
     * in the request, and the map alone goes to getMainTapCommodityData2.
     */
    @Override
    public Observable<BaseHttpResult<List<CommodityListBean>>> getCommodityData(String funcPath, Map<String,String> map) {
        return RetrofitUtils.getHttpService().getMainTapCommodityData2(map);
    }
}
