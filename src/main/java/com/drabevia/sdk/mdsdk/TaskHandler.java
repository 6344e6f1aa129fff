/*
 * Declares the task actions: forwarding install events, cancelling tasks by source, running market
 * tasks, and opening mini programs, deep links and task apps.
 */
package com.drabevia.sdk.mdsdk;

import android.app.Activity;

import com.drabevia.sdk.mdsdk.common.AdData;

/**
 * 打开、下载与跟踪任务应用。
 */
interface TaskHandler {
    void forward(int taskType, String from, String packageName);

    void cancel(String from);

    void handleMarketTask(AdData adData, CommonCallBack callBack);

    void launchMiniProgram(AdData adData);

    void openDeepLink(AdData adData);

    void startTask(Activity activity, AdData adData);
}
