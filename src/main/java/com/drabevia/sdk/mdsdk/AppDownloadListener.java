package com.drabevia.sdk.mdsdk;

/**
 * 应用下载监听，由接入方通过 AdManager.setDownloadListener 设置。
 */
public interface AppDownloadListener {
}
