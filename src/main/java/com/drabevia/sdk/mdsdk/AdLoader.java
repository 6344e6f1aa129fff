/*
 * Declares the server calls the SDK makes: fetching a token, the paged task-wall list, the WeChat
 * task list, CPL games, market tasks and wake-up apps, and starting a market task. Each call
 * returns its result only through the listener or callback passed in.
 */
package com.drabevia.sdk.mdsdk;

import android.app.Activity;

import com.drabevia.sdk.mdsdk.common.AdData;

/**
 * 向服务端取令牌与各类任务列表。
 */
interface AdLoader {
    void requestToken(Activity activity, CommonCallBack callBack);

    /** 任务墙列表：type 1 普通，2 签到；分页 */
    void loadAds(Activity activity, GetAdListListener listener, int type, int index, int pageSize);

    /** 微信任务列表：type 任务类型（-1 全部），kind -1 小程序，0 公众号 */
    void loadAds(Activity activity, GetAdListListener listener, int type, int kind);

    /**
     * GetCplListListener extends GetAdListListener, so CPL games arrive through the same three
     * list callbacks.
     */
    void loadCplGameList(Activity activity, GetCplListListener listener);

    void loadMarketTasks(Activity activity, GetAdListListener listener);

    void loadWakeUpList(Activity activity, GetAdListListener listener);

    void startMarketTask(Activity activity, AdData adData, CommonCallBack callBack);
}
