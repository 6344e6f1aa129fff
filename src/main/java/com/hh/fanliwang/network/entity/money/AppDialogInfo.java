/*
 * Carries one app's dialog data, either as five strings or as a wrapped AppSummaryObject; each
 * constructor fills only its own fields and leaves the rest null.
 */
package com.hh.fanliwang.network.entity.money;

import android.os.Parcel;

import fdg.ewa.wda.os.df.AppSummaryObject;

import java.io.Serializable;

public class AppDialogInfo implements Serializable {
    public String id;
    public String appIcon;
    public String appName;
    public String coin;
    public String content;
    public AppSummaryObject ymObject;

    public AppDialogInfo(String id, String appIcon, String appName, String coin, String content) {
        this.id = id;
        this.appIcon = appIcon;
        this.appName = appName;
        this.coin = coin;
        this.content = content;
    }

    public AppDialogInfo(AppSummaryObject ymObject) {
        this.ymObject = ymObject;
    }

    /**
     * Reads the strings in the order id, appIcon, appName, coin, content, so whatever writes the
     * Parcel must use that same order.
     */
    protected AppDialogInfo(Parcel in) {
        id = in.readString();
        appIcon = in.readString();
        appName = in.readString();
        coin = in.readString();
        content = in.readString();
    }
}
