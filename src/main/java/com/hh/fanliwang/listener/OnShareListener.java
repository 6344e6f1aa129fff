/*
 * Share listener with one no-argument hook for share completion.
 */
package com.hh.fanliwang.listener;

/**
 * 分享监听
 */
public interface OnShareListener {
    void onComplete();
}
