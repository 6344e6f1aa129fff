package com.hh.fanliwang.network.entity.event;

/**
 * Holds the amount as an int and separately as display text.
 */
public class RewardInfo {
    public int rewardAmount;
    public String rewardAmountText;
}
