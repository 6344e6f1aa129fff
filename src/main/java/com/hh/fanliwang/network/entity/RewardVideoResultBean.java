package com.hh.fanliwang.network.entity;

public class RewardVideoResultBean {
    //    json	String	Y	验签
    public String json;

    //    busType	整型	Y	0 默认天洞截单，1 拼多多
    public int busType = 0;
    //    time	Integer	Y	时间戳
    public long time;
    //金币
    public String rewardAmountText;

    /**
     * rewardAmount is an int held alongside the text form above, and nothing here keeps the two in
     * sync.
     */
    public int rewardAmount;
}
