/*
 * Reward-progress callback with two no-argument hooks: finish and special progress.
 */
package com.hh.fanliwang.listener;

public interface OnRewardProgressChangeListener {
    void onFinish();

    void onSpecialProgress();
}
