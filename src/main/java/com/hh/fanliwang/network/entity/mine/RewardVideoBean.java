package com.hh.fanliwang.network.entity.mine;

public class RewardVideoBean {
    /**
     * "adChannel": 3, //1:腾讯广点通 2:百度联盟 3:头条',
     * 'content': {
     * "adType", '广告类型',
     * "adId":'广告ID',
     * "rewardName":"金币",
     * "rewardAmount":"金币数量",
     * }
     **/
    public int adChannel;
    /**
     * Can be null when absent. rewardAmount is a String, so parse it before arithmetic.
     */
    public Info content;

    public static class Info {
        public String adType;
        public String adId;
        public String rewardName;
        public String rewardAmount;
    }
}
