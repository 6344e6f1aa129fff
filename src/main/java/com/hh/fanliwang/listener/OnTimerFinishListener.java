/*
 * Countdown callback that reports the position of the timer that finished.
 */
package com.hh.fanliwang.listener;

public interface OnTimerFinishListener {
    /**
     * 倒计时完成后回调
     */
    void onFinish(int position);
}
