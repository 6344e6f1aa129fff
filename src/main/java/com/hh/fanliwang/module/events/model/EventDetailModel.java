/*
 * Thin pass-throughs to the Retrofit services that RetrofitUtils hands out. Each method builds a
 * request Observable and returns it unsubscribed, so nothing is sent until the presenter
 * subscribes. Most calls go to the event service. The share task and the duration report go to the
 * general HTTP service instead.
 */
package com.hh.fanliwang.module.events.model;

import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hh.fanliwang.module.events.contract.EventDetailContract;
import com.hh.fanliwang.network.entity.EventListBean;
import com.hh.fanliwang.network.entity.event.NewsAd;
import com.hh.fanliwang.network.entity.money.DailyTaskInfo;
import com.hh.fanliwang.network.repository.RetrofitUtils;
import com.hh.fanliwang.utils.PackgeUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class EventDetailModel extends BaseModel implements EventDetailContract.Model {

    @Override
    public Observable<BaseHttpResult<Object>> doShare(String shareContent, String shareTitle, String shareUrl, String logoUrl, String shareChannel, String newsId, String source, String newsUrl) {
        return RetrofitUtils.getEventHttpService().share(shareContent, shareTitle, shareUrl, logoUrl, shareChannel, newsId, source, newsUrl);
    }

    @Override
    public Observable<BaseHttpResult<Object>> trace(int traceType, String content) {
        // Keeps the caller's two values and adds three of its own: a fixed 0 first, the device id
        // from PackgeUtils after the type, and a fixed 1 last, in the service's argument order.
        return RetrofitUtils.getEventHttpService().trace(0,traceType, PackgeUtils.getDeviceId(), content,1);
    }

    @Override
    public Observable<BaseHttpResult<Boolean>> doReadTask(Map<String, Object> params) {
        return RetrofitUtils.getEventHttpService().doReadTask(params);
    }

    @Override
    public Observable<BaseHttpResult<DailyTaskInfo>> doShareTask(Map<String, Object> params) {
        // The share task goes through the general service's doTask with the caller's map as is,
        // not through an event endpoint.
        return RetrofitUtils.getHttpService().doTask(params);
    }

    @Override
    public Observable<BaseHttpResult<Boolean>> statisticalDuration(Map<String, String> params) {
        // Sends the duration map to getAppAliveTime on the general service.
        return RetrofitUtils.getHttpService().getAppAliveTime(params);
    }

    @Override
    public Observable<BaseHttpResult<EventListBean>> getRecommendNews(Map<String, String> params) {
        return RetrofitUtils.getEventHttpService().getRecommendNews(params);
    }

    @Override
    public Observable<BaseHttpResult<List<NewsAd>>> getNewsAd(int adType, int count) {
        return RetrofitUtils.getEventHttpService().getNewsAd(adType, count);
    }
}
