/*
 * Supplies the search screen's data by passing each call straight to the Retrofit service from
 * RetrofitUtils, with no caching or transformation; the presenter subscribes to the returned
 * Observables.
 */
package com.hh.fanliwang.module.search;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.HotWordsBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.List;

public class SearchModel extends BaseModel implements SearchContract.Model {

    @Override
    public Observable<BaseHttpResult<List<HotWordsBean>>> getHotKeyword() {
        return RetrofitUtils.getHttpService().getHotKeyword();
    }

    @Override
    public Observable<BaseHttpResult<List<String>>> getSearchTipsData(String searchKey) {
        return RetrofitUtils.getHttpService().getSearchTipsData(searchKey);
    }
}
