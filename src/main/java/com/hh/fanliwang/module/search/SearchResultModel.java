/*
 * Passes both results-screen requests unchanged to the Retrofit service. The presenter's parameter
 * map goes to getSearchResultData for search pages and to getBindPid for the bind call, and each
 * returns the service's Observable as is.
 */
package com.hh.fanliwang.module.search;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SearchResultModel extends BaseModel implements SearchResultContract.Model {
    @Override
    public Observable<BaseHttpResult<List<CommodityListBean>>> getSearchResult(Map<String, String> map) {
        return RetrofitUtils.getHttpService().getSearchResultData(map);
    }

    @Override
    public Observable<BaseHttpResult<CommodityListBean>> getBindData(Map<String, String> map) {
        return RetrofitUtils.getHttpService().getBindPid(map);
    }
}
