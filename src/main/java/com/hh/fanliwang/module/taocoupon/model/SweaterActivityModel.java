/*
 * Serves commodity lists, banners and a bind request to the activity contract, all through the
 * shared HTTP service. Two commodity loaders exist: one sends only the map, the other first splits
 * a slash-separated function path into two segments for a different service method.
 */
package com.hh.fanliwang.module.taocoupon.model;

import com.blankj.utilcode.util.StringUtils;
import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.taocoupon.contract.SweaterActivityContract;
import com.hh.fanliwang.network.entity.BannerBean;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SweaterActivityModel extends BaseModel implements SweaterActivityContract.Model {

    @Override
    public Observable<BaseHttpResult<List<CommodityListBean>>> getCommodityData(Map<String,String> map) {
        return RetrofitUtils.getHttpService().getTaoCommodityData(map);
    }

    @Override
    public Observable<BaseHttpResult<List<CommodityListBean>>> getCommodityData(String funcPath, Map<String,String> map) {
        // A null, empty or whitespace-only funcPath skips the split and both segments stay empty.
        // Otherwise the path must hold at least two slash-separated parts: "a/b" gives one="a",
        // two="b"; "a/b/c" drops "c"; and "/b" gives an empty first segment.
        String one = "";
        String two = "";
        if (!StringUtils.isTrimEmpty(funcPath)) {
            String[] split = funcPath.split("/");
            one = split[0];
            two = split[1];
        }
        return RetrofitUtils.getHttpService().getMainFuncCommodityData(one, two, map);
    }

    @Override
    public Observable<BaseHttpResult<List<BannerBean>>> getBannerData(Map<String, String> map) {
        return RetrofitUtils.getHttpService().getBanner(map);
    }


    /**
     * getBindData maps to the service's getBindPid call and yields a single CommodityListBean
     * rather than a list.
     */
    @Override
    public Observable<BaseHttpResult<CommodityListBean>> getBindData(Map<String, String> bindMap) {
        return RetrofitUtils.getHttpService().getBindPid(bindMap);
    }
}
