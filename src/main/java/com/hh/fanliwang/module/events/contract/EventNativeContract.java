/*
 * Pairs a news list screen with its data source: the Model pages through a channel's news, logs an
 * ad id and requests a red-packet reward per news id.
 */
package com.hh.fanliwang.module.events.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.EventListBean;
import com.hh.fanliwang.network.entity.event.RewardInfo;

import io.reactivex.Observable;

public interface EventNativeContract {

    interface View extends IView {

        void showNewsData(EventListBean data);

        /**
         * position is the list index the caller passed in, handed back unchanged.
         */
        void showRedPackageReward(RewardInfo data, int position);
    }

    interface Model extends IModel {

        Observable<BaseHttpResult<EventListBean>> getEventList(int channelId, String tabCode, int page,int userType,int enableConfig);

        Observable<BaseHttpResult<Object>> adShowLog(int id);

        Observable<BaseHttpResult<RewardInfo>> getRedPackageReward(String newsId);
    }
}
