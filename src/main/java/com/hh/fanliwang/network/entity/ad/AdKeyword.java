/*
 * Ad id with a reward name and amount, all strings.
 */
package com.hh.fanliwang.network.entity.ad;

public class AdKeyword {

    public String adId;
    public String rewardName;
    public String rewardAmount;
}
