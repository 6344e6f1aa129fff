/*
 * Minimal contract for a screen that loads the news channel list: the Model's getTabData emits the
 * wrapped list and the View's showData receives it.
 */
package com.hh.fanliwang.module.events.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.EventChannelBean;

import io.reactivex.Observable;

import java.util.List;

public interface RecommendNewsContract {

    interface View extends IView {

        void showData(List<EventChannelBean> data);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<EventChannelBean>>> getTabData();
    }
}
