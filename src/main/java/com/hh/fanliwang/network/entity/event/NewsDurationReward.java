package com.hh.fanliwang.network.entity.event;

public class NewsDurationReward {
    public boolean receive;
    /**
     * long, unlike NewsRewardConfig.readTimeLength, which is an int.
     */
    public long timeLength;
    public int coin;
    public RewardInfo rewardVo;
    public int canRewardCount;
}
