/*
 * MVP contract for the search screen. The Model returns Rx Observables that wrap each result in
 * `BaseHttpResult`: the hot words, a search URL and the config. The View receives the unwrapped
 * values through methods of matching names.
 */
package com.hh.fanliwang.module.search;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.BdSearchConfigBean;
import com.hh.fanliwang.network.entity.SearchBean;

import io.reactivex.Observable;

import java.util.List;

public interface BdSearchContract {
    interface View extends IView {
        void getBdHotData(List<SearchBean> data);

        void getBdUrl(String url);

        void getBdConfigData(BdSearchConfigBean data);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<SearchBean>>> getBdHotData();

        /**
         * The presenter passes the user's search text here, and the result is the URL to open.
         */
        Observable<BaseHttpResult<String>> getBdUrl(String url);

        Observable<BaseHttpResult<BdSearchConfigBean>> getBdConfigData();
    }
}
