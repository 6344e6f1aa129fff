package com.hh.fanliwang.network.entity.event;

public class NewsRewardConfig {
    /**
     * An int, while NewsDurationReward.timeLength is a long; watch the types when comparing.
     */
    public int readTimeLength;
    public String desc;
    public int rewardAmount;
    public String rewardAmountText;
    public boolean continueReward;
    public boolean dayRewardLimit;
    public boolean showAdVideo;
    public String serviceTime;
}
