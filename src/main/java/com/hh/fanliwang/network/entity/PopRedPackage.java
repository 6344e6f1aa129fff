package com.hh.fanliwang.network.entity;

//  "uuid": "1-654ff1de-d053-4bea-afc7-c1d7980fe5fd",
//          "id": 1,
//          "pos": "bonus_1",
//          "rewardType": 1,
//          "remainTime": 2000,
//          "totalTime": 5000,
//          "status": 0
public class PopRedPackage {
    public String uuid;
    /**
     * uuid and id both arrive as text. id is a String even though the sample shows a number.
     */
    public String id;
    /**
     * 跳转链接
     */
    public String key;
    /**
     * 剩余时间可以为负数，到时间就开始抢红包，红包百分比显示100
     */
    public long remainTime;
    /**
     * 总时间
     */
    public long totalTime;
    /**
     * 是否领取  0未领取 1 领取
     */
    public int status;

    public String pos;
    /**
     * 展示红包类型 0 图片悬浮跳转 1 图片悬浮 2 图片跳转 3 不显示红包
     * 雨 airPackage 空投 openPackage 开屏 popUp 弹窗
     */
    public int rewardType;

}
