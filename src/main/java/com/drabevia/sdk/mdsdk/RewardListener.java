package com.drabevia.sdk.mdsdk;

/**
 * 奖励监听，由接入方通过 AdManager.setRewardListener 设置。
 */
public interface RewardListener {
}
