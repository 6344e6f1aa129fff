/*
 * Wraps an AppSummaryObject; the constructor stores it, clears the flag and leaves extraTaskIndex
 * at 0.
 */
package com.hh.fanliwang.network.entity.ad;

import fdg.ewa.wda.os.df.AppSummaryObject;

public class YmAppInfo {

    public AppSummaryObject app;
    public boolean isShowMultSameAd;//是否显示多条同一广告
    public int extraTaskIndex;//步骤第几个(0 ~ 3)

    public YmAppInfo(AppSummaryObject app) {
        this.isShowMultSameAd = false;
        this.app = app;
    }
}
