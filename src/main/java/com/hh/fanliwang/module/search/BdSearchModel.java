/*
 * Gives the search screen its three network calls, each forwarding to the Retrofit service from
 * `RetrofitUtils`. Only the config request adds a parameter of its own, the current user id.
 */
package com.hh.fanliwang.module.search;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.BdSearchConfigBean;
import com.hh.fanliwang.network.entity.SearchBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.List;

public class BdSearchModel extends BaseModel implements  BdSearchContract.Model{

    @Override
    public Observable<BaseHttpResult<List<SearchBean>>> getBdHotData() {
        return RetrofitUtils.getHttpService().getBdHotData();
    }

    @Override
    public Observable<BaseHttpResult<String>> getBdUrl(String url) {
        // The string passed in is the search text from the activity; it is forwarded unchanged.
        return RetrofitUtils.getHttpService().getBdUrl(url);
    }

    @Override
    public Observable<BaseHttpResult<BdSearchConfigBean>> getBdConfigData() {
        // The user id is read when the request is built, so the config belongs to whoever is
        // logged in at that moment.
        return RetrofitUtils.getHttpService().getBdConfigData(UserSession.getUserId());
    }
}
