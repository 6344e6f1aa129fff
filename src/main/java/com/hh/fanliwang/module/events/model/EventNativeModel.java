/*
 * Delegates every native news list operation directly to the event Retrofit service. Each request
 * comes back as an Observable for the presenter to schedule and subscribe.
 */
package com.hh.fanliwang.module.events.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.events.contract.EventNativeContract;
import com.hh.fanliwang.network.entity.EventListBean;
import com.hh.fanliwang.network.entity.event.RewardInfo;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

public class EventNativeModel extends BaseModel implements EventNativeContract.Model {

    @Override
    public Observable<BaseHttpResult<EventListBean>> getEventList(int channelId, String tabCode, int page, int userType, int enableConfig) {
        // All five paging and filter values reach getEventList in the order they arrive.
        return RetrofitUtils.getEventHttpService().getEventList( channelId, tabCode,  page,  userType,  enableConfig);
    }

    @Override
    public Observable<BaseHttpResult<Object>> adShowLog(int id) {
        return RetrofitUtils.getEventHttpService().adShowLog(id);
    }

    @Override
    public Observable<BaseHttpResult<RewardInfo>> getRedPackageReward(String newsId) {
        return RetrofitUtils.getEventHttpService().getRedPackageReward(newsId);
    }

}
