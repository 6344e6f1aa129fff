/*
 * Returns Retrofit Observables for the main news screen. Channel tabs, duration reward data and
 * the multiple-ad flag come from the event service. Only the hot search list comes from the
 * general HTTP service.
 */
package com.hh.fanliwang.module.events.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.events.contract.MainEventContract;
import com.hh.fanliwang.network.entity.EventChannelBean;
import com.hh.fanliwang.network.entity.SearchBean;
import com.hh.fanliwang.network.entity.event.NewsDurationReward;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.List;

public class MainEventModel extends BaseModel implements MainEventContract.Model {

    @Override
    public Observable<BaseHttpResult<List<EventChannelBean>>> getTabData() {
        // Reads tabs from the news column endpoint, the same one RecommendNewsModel uses.
        return RetrofitUtils.getEventHttpService().getNewsColumn();
    }

    @Override
    public Observable<BaseHttpResult<List<SearchBean>>> getBdHotData() {
        return RetrofitUtils.getHttpService().getBdHotData();
    }

    @Override
    public Observable<BaseHttpResult<NewsDurationReward>> getNewsDurationRewardConfig() {
        return RetrofitUtils.getEventHttpService().getNewsDurationRewardConfig();

    }

    @Override
    public Observable<BaseHttpResult<NewsDurationReward>> getDurationReward() {
        // Uses the same NewsDurationReward result type as the config request but calls a separate
        // endpoint.
        return RetrofitUtils.getEventHttpService().getDurationReward();

    }

    @Override
    public Observable<BaseHttpResult<Boolean>> checkMultipleAd() {
        return RetrofitUtils.getEventHttpService().checkMultipleAd();

    }

}
