/*
 * Ad settings kept in private fields behind plain getters and setters; the setters store any int
 * or string without checking it against the codes noted on the fields.
 */
package com.hh.fanliwang.network.entity;

public class TencentAdBean {
    //广告类型 0.腾讯广告联盟,1.头条广告
    private int advertType;
    //媒资类型:1=APK,2=HTML
    private int advertMediaType;
    private String android;

    public int getAdvertType() {
        return advertType;
    }

    public void setAdvertType(int advertType) {
        this.advertType = advertType;
    }

    public int getAdvertMediaType() {
        return advertMediaType;
    }

    public void setAdvertMediaType(int advertMediaType) {
        this.advertMediaType = advertMediaType;
    }

    public String getAndroid() {
        return android;
    }

    public void setAndroid(String android) {
        this.android = android;
    }
}
