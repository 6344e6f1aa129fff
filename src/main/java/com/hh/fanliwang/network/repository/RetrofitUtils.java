package com.hh.fanliwang.network.repository;

import com.hh.fanliwang.network.BaseRetrofit;
import com.hh.fanliwang.network.api.ApiService;
import com.hh.fanliwang.network.api.EventApiService;

/**
 * The app's two HTTP services: the main one and the news/coin/trace one, each on its own
 * BaseRetrofit instance.
 */
public class RetrofitUtils {

    private static volatile ApiService httpService;
    private static volatile EventApiService eventHttpService;

    public static ApiService getHttpService() {
        if (httpService == null) {
            httpService = BaseRetrofit.getRetrofit().create(ApiService.class);
        }
        return httpService;
    }

    public static EventApiService getEventHttpService() {
        if (eventHttpService == null) {
            eventHttpService = BaseRetrofit.getEventRetrofit().create(EventApiService.class);
        }
        return eventHttpService;
    }
}
