/*
 * Supplies the search screen's network calls by forwarding each one to the service returned by
 * RetrofitUtils.getHttpService(). The config, reward and searched-check requests are tied to the
 * current user through UserSession.getUserId(), and the reward and check requests also send the
 * keyword. doTask passes its prepared parameter map through unchanged.
 */
package com.hh.fanliwang.module.search;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.BdSearchConfigBean;
import com.hh.fanliwang.network.entity.SearchRewardBean;
import com.hh.fanliwang.network.entity.money.DailyTaskInfo;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class BdSearchResultModel extends BaseModel implements BdSearchResultContract.Model {

    @Override
    public Observable<BaseHttpResult<BdSearchConfigBean>> getBdConfigData() {
        return RetrofitUtils.getHttpService().getBdConfigData(UserSession.getUserId());
    }

    @Override
    public Observable<BaseHttpResult<List<SearchRewardBean>>> getBdRewardData(String keyWord) {
        return RetrofitUtils.getHttpService().getBdRewardData(UserSession.getUserId(), keyWord);
    }

    @Override
    public Observable<BaseHttpResult<Boolean>> isBdWordSearched(String keyWord) {
        return RetrofitUtils.getHttpService().isBdWordSearched(UserSession.getUserId(), keyWord);
    }

    @Override
    public Observable<BaseHttpResult<DailyTaskInfo>> doTask(Map<String, Object> params) {
        return RetrofitUtils.getHttpService().doTask(params);
    }
}
