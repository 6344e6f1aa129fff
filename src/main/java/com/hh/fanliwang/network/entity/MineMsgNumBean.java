/*
 * Holds a string value for each of five message areas: message center, own orders, news shares,
 * team fans and fan orders. The values are strings, so numeric use needs parsing, and each is null
 * until set.
 */
package com.hh.fanliwang.network.entity;

public class MineMsgNumBean {
    private String messageCenter;//消息中心
    private String orderSelf;//订单提醒-我的订单
    private String newsShare;//资讯分享
    private String teamFans;//粉丝提醒-团队粉丝
    private String orderFans;//效果提醒-粉丝订单


    public String getMessageCenter() {
        return messageCenter;
    }

    public void setMessageCenter(String messageCenter) {
        this.messageCenter = messageCenter;
    }

    public String getOrderSelf() {
        return orderSelf;
    }

    public void setOrderSelf(String orderSelf) {
        this.orderSelf = orderSelf;
    }

    public String getNewsShare() {
        return newsShare;
    }

    public void setNewsShare(String newsShare) {
        this.newsShare = newsShare;
    }

    public String getTeamFans() {
        return teamFans;
    }

    public void setTeamFans(String teamFans) {
        this.teamFans = teamFans;
    }

    public String getOrderFans() {
        return orderFans;
    }

    public void setOrderFans(String orderFans) {
        this.orderFans = orderFans;
    }
}
