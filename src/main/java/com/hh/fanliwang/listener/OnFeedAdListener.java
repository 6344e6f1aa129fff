/*
 * Feed-ad listener with one no-argument hook for ad clicks.
 */
package com.hh.fanliwang.listener;

/**
 * 信息流广告的监听
 */
public interface OnFeedAdListener {
    void onAdClicked();
}
