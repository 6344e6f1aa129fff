/*
 * Declares the search result screen's MVP pieces. The Model returns Observables of BaseHttpResult
 * for the config, reward, searched-check and task calls. The View receives the plain results of
 * the first three, while doTask has no View callback because the presenter handles its result
 * itself.
 */
package com.hh.fanliwang.module.search;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.BdSearchConfigBean;
import com.hh.fanliwang.network.entity.SearchRewardBean;
import com.hh.fanliwang.network.entity.money.DailyTaskInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface BdSearchResultContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<BdSearchConfigBean>> getBdConfigData();

        Observable<BaseHttpResult<List<SearchRewardBean>>> getBdRewardData(String keyWord);

        Observable<BaseHttpResult<Boolean>> isBdWordSearched(String keyWord);

        Observable<BaseHttpResult<DailyTaskInfo>> doTask(Map<String, Object> params);
    }

    interface View extends IView {
        void getBdConfigData(BdSearchConfigBean bdSearchConfigBean);

        void getBdRewardData(List<SearchRewardBean> searchRewardBeanList);

        void isBdWordSearched(boolean isBdWordSearched);
    }
}
