/*
 * Wraps an offer-wall SDK manager to load task lists and to work on the lists it returns. The
 * listener overload of getYmData posts success back to the activity's UI thread, but passes
 * failures through on whatever thread the SDK calls them. The other overload hands the caller's
 * SDK callback straight through. converData turns a result list into YmAppInfo items, and
 * getCoinSum totals its points. The int constants name list types and task-handling results.
 */
package com.hh.fanliwang.utils;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.hh.fanliwang.listener.OnYmDataListener;
import com.hh.fanliwang.network.entity.ad.YmAppInfo;

import fdg.ewa.wda.os.df.AppSummaryDataInterface;
import fdg.ewa.wda.os.df.AppSummaryObject;
import fdg.ewa.wda.os.df.AppSummaryObjectList;
import fdg.ewa.wda.os.df.DiyOfferWallManager;

import java.util.ArrayList;
import java.util.List;

public class YmUtils {

    /**
     * 全部任务
     */
    public final static int ALL = 1;
    /**
     * 游戏任务
     */
    public final static int GAME = 2;
    /**
     * APP 任务
     */
    public final static int APP = 3;
    /**
     * 特殊排序任务
     */
    public final static int SPECIAL_SORT = 4;
    /**
     * 额外任务
     */
    public final static int EXTRA_TASK = 6;

    /**
     * 处理任务：成功
     */
    public final static int HANDLE_SUCCESS = 11;
    /**
     * 处理任务：失败
     */
    public final static int HANDLE_FAILED = 12;
    /**
     * 处理任务：异常
     */
    public final static int HANDLE_ERROR = 13;

    public YmUtils() {
    }

    /**
     * A null listener returns before anything is requested, so no load happens.
     */
    public static void getYmData(final Activity activity, int listType, int length, int offset, final OnYmDataListener onYmDataListener) {
        if (onYmDataListener == null) return;
        DiyOfferWallManager.getInstance(activity).loadOfferWallAdList(listType, length, offset, new AppSummaryDataInterface() {
            @Override
            public void onLoadAppSumDataSuccess(Context context, final AppSummaryObjectList objectList) {
                // Only success is posted to the UI thread; the two failure callbacks run on the
                // SDK's calling thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onYmDataListener.onLoadAppSumDataSuccess(objectList);
                    }
                });
            }

            @Override
            public void onLoadAppSumDataFailed() {
                onYmDataListener.onLoadAppSumDataFailed();
            }

            @Override
            public void onLoadAppSumDataFailedWithErrorCode(int errorCode) {
                onYmDataListener.onLoadAppSumDataFailedWithErrorCode(errorCode);
            }
        });
    }

    public static void getYmData(final Context context, int listType, int length, int offset, AppSummaryDataInterface listener) {
        DiyOfferWallManager.getInstance(context).loadOfferWallAdList(listType, length, offset, listener);
    }

    public static List<YmAppInfo> converData(final AppSummaryObjectList objectList) {
        List<YmAppInfo> appInfoList = new ArrayList<>();
        // A null list gives an empty list, so callers need no null check.
        if (objectList == null) return appInfoList;

        LogUtils.dTag("ym", "已完成 " +  objectList.getInstallTimes());
        LogUtils.dTag("ym", "上限 " + objectList.getInstallLimit());
        // One YmAppInfo per entry, in the SDK's order, after logging the completed count and the
        // limit.
        for (int i = 0; i < objectList.size(); i++) {
            AppSummaryObject object = objectList.get(i);
            appInfoList.add(new YmAppInfo(object));
        }
        return appInfoList;
    }

    /**
     * 获取任务金币数
     * @param objectList
     * @return 当前 objectList 所有任务总的金币数
     */
    public static int getCoinSum(AppSummaryObjectList objectList) {
        // There is no null check here, unlike converData, so a null list throws
        // NullPointerException. An empty list gives 0, and entries worth 10 and 20 points give 30.
        int coinSum = 0;
        for (int i = 0; i < objectList.size(); i++) {
            AppSummaryObject ymAppInfo = objectList.get(i);
            coinSum += ymAppInfo.getPoints();
        }
        return coinSum;
    }

    public void setOnYmDataListener(OnYmDataListener onYmDataListener) {

    }

}
