/*
 * Request id, ad channel and an Info holding ad type, ad id, reward name and reward amount.
 */
package com.hh.fanliwang.network.entity.ad;

public class AdDoubeReward {

    public String requestId;
    public int adChannel;
    public Info content;

    public class Info {

        public String adType;
        public String adId;
        public String rewardName;
        public String rewardAmount;
    }
}
