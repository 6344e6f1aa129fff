/*
 * Serializable value object for one task as the server returns it. Gson fills the private fields
 * directly by name, so renaming a field stops that value from being parsed. Only installed and
 * status have setters, so those two can be changed locally after loading.
 */
package com.drabevia.sdk.mdsdk.common;

import java.io.Serializable;

/**
 * 一条任务，字段名与接口返回的 JSON 字段相同。
 */
public class AdData implements Serializable {
    /**
     * DefaultAdLoader stores the task under this key in AdManager's map; it is also used as the
     * mini program appid and the reported link id.
     */
    private String id;
    private String name;
    private String logo;
    private String price;
    private String description;
    private String sign_description;
    private int duration;
    private int sign_duration;
    private String package_name;
    /**
     * A single string here, unlike the list of class names that TaskRequest keeps.
     */
    private String activities;
    private String from;
    private String deepLink;
    private int installed;
    private int status;
    /**
     * Sent as mycode in the WeChat mini program query.
     */
    private String mycode;
    /**
     * The search text that handleMarketTask opens in the market app.
     */
    private String keyword;
    private String marketName;
    /**
     * Market app package: checked for installation, targeted by the search intent, and downloaded
     * from marketUrl when missing.
     */
    private String marketPackage;
    private String marketUrl;
    private int marketStatus;
    private int rank;
    private int timeout;
    private long lastapplytime;
    private String task_guide;
    private String aso_guide;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public String getSign_description() {
        return sign_description;
    }

    public int getDuration() {
        return duration;
    }

    public int getSign_duration() {
        return sign_duration;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getActivities() {
        return activities;
    }

    public String getFrom() {
        return from;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public int getInstalled() {
        return installed;
    }

    public int getStatus() {
        return status;
    }

    public String getMycode() {
        return mycode;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getMarketName() {
        return marketName;
    }

    public String getMarketPackage() {
        return marketPackage;
    }

    public String getMarketUrl() {
        return marketUrl;
    }

    public int getMarketStatus() {
        return marketStatus;
    }

    public int getRank() {
        return rank;
    }

    public int getTimeout() {
        return timeout;
    }

    public long getLastapplytime() {
        return lastapplytime;
    }

    public String getTask_guide() {
        return task_guide;
    }

    public String getAso_guide() {
        return aso_guide;
    }

    public void setInstalled(int installed) {
        this.installed = installed;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
