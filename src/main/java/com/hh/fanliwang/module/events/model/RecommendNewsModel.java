/*
 * Loads the news channel tabs by returning the event service's news column request unchanged;
 * subscribing and threading are left to the caller.
 */
package com.hh.fanliwang.module.events.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.events.contract.RecommendNewsContract;
import com.hh.fanliwang.network.entity.EventChannelBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;

import io.reactivex.Observable;

import java.util.List;

public class RecommendNewsModel extends BaseModel implements RecommendNewsContract.Model {

    @Override
    public Observable<BaseHttpResult<List<EventChannelBean>>> getTabData() {
        return RetrofitUtils.getEventHttpService().getNewsColumn();
    }
}
