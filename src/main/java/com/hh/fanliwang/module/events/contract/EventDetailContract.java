/*
 * Declares the screen callbacks and network operations for a single news detail page. A presenter
 * calls a Model method, gets back an RxJava Observable of a wrapped server result, and passes the
 * payload to one of the View callbacks.
 */
package com.hh.fanliwang.module.events.contract;

import com.hazz.baselibs.mvp.IModel;
import com.hazz.baselibs.mvp.IView;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.network.entity.EventListBean;
import com.hh.fanliwang.network.entity.event.NewsAd;
import com.hh.fanliwang.network.entity.money.DailyTaskInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface EventDetailContract {

    interface View extends IView {

        void shareShow(String msg);

        void getNewsAd(List<NewsAd> items);

        void showRecommentNews(EventListBean data);

        void initCoinIncomeAnim();
    }

    interface Model extends IModel {

        /**
         * Takes the share details as eight strings, and the implementation passes them to the
         * share endpoint in this same order.
         */
        Observable<BaseHttpResult<Object>> doShare(String shareContent, String shareTitle, String shareUrl, String logoUrl,
                                                   String shareChannel, String newsId, String source, String newsUrl);

        Observable<BaseHttpResult<Object>> trace(int sourceType, String content);

        Observable<BaseHttpResult<Boolean>> doReadTask(Map<String, Object> params);

        Observable<BaseHttpResult<DailyTaskInfo>> doShareTask(Map<String, Object> params);

        Observable<BaseHttpResult<Boolean>> statisticalDuration(Map<String, String> params);

        Observable<BaseHttpResult<EventListBean>> getRecommendNews(Map<String, String> params);

        /**
         * Passes adType and count to the ad request unchanged.
         */
        Observable<BaseHttpResult<List<NewsAd>>> getNewsAd(int adType,int count);
    }
}
