/*
 * Reward-video callback that tells full playback apart from the ad being closed.
 */
package com.hh.fanliwang.listener;

public interface OnRewardVideoListener {
    /**
     * 视频完整播放
     */
    void onVideoComplete();

    /**
     * 视频关闭
     */
    void onAdClose();
}
