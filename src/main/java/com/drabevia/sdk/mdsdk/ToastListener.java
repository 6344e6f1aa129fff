package com.drabevia.sdk.mdsdk;

/**
 * 提示监听，由接入方通过 AdManager.setListener 设置。
 */
public interface ToastListener {
}
