package com.hh.fanliwang.network.entity;

import java.io.Serializable;

/**
 * Serializable, so it can travel whole inside GoldCoinRecordDataBean, which is Serializable too.
 */
public class GoldCoinRecordBean implements Serializable {
    private int amount;
    private int orderType; // 0:扣除收益 1:获得收益 2:扣除金币 3:获得金币
    /**
     * detailTime is a boxed Long, so getDetailTime may return null. Unbox it only after a check.
     */
    private Long detailTime;
    private String busDesc;
    private int busType;
    /**
     * detailTimeStr and busTypeIcon are public fields with no accessors, unlike the private fields
     * above.
     */
    public String detailTimeStr;
    public String busTypeIcon;

//    busType 1 签到
//            2 推广
//            3 通知
//            4 分享文章
//            5 刷心宝箱
//            6 粉丝领取
//            7 预估返利
//            8 提现
//            9 商品刷慧赚币
//            10 好友刷单
//            11 大领奖好友返利
//            12 商品刷慧赚币扣除
//            13.搜索关键字
//            14 红包雨领取金币
//            15.新手引导（知道了）
//            16.浏览视频
//            17 app金币
//            18 回车明白
//
//            busType:1: 签到, 2: 提交注册邀请码, 3: 分享资讯和日报7: 预估收益, 8: 提现扣除收益

//            4种状态：
//            orderType 0: 扣除推广，1: 获得推广, 2: 扣除金币 , 3: 获得金币

    public int getBusType() {
        return busType;
    }

    public void setBusType(int busType) {
        this.busType = busType;
    }

    public int getAmount() {
        return amount;
    }

    public int getOrderType() {
        return orderType;
    }

    public Long getDetailTime() {
        return detailTime;
    }

    public String getBusDesc() {
        return busDesc;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBusDesc(String busDesc) {
        this.busDesc = busDesc;
    }

    public void setDetailTime(Long detailTime) {
        this.detailTime = detailTime;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }


}
