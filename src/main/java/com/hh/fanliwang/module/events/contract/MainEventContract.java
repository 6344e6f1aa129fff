/*
 * Contract for the main news screen. The Model fetches the channel tabs, a hot search list, the
 * duration reward and its configuration, and a multiple-ad Boolean, each as an Observable of a
 * wrapped result; the View has a callback for each result plus a network error view.
 */
package com.hh.fanliwang.module.events.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.EventChannelBean;
import com.hh.fanliwang.network.entity.SearchBean;
import com.hh.fanliwang.network.entity.event.NewsDurationReward;

import io.reactivex.Observable;

import java.util.List;

public interface MainEventContract {

    interface View extends IView {

        void showData(List<EventChannelBean> channels);

        void getBdHotData(List<SearchBean> list);

        void showcheckMultipAd(Boolean isOpen);

        /**
         * Both callbacks take the same NewsDurationReward type, so the caller chooses the callback
         * by which request produced the data.
         */
        void showDurationReward(NewsDurationReward data);
        void showDurationRewardConfig(NewsDurationReward data);

        void showNetworkErrorView();

    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<EventChannelBean>>> getTabData();

        Observable<BaseHttpResult<List<SearchBean>>> getBdHotData();

        Observable<BaseHttpResult<NewsDurationReward>> getNewsDurationRewardConfig();

        Observable<BaseHttpResult<NewsDurationReward>> getDurationReward();

        Observable<BaseHttpResult<Boolean>> checkMultipleAd();
    }
}
