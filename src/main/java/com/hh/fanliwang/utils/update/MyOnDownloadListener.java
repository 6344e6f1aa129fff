package com.hh.fanliwang.utils.update;

/**
 * An UpdateUtil.OnDownloadListener that ignores every event; override the ones needed.
 */
public class MyOnDownloadListener implements UpdateUtil.OnDownloadListener {
    @Override
    public void onStart(long downloadId) {
    }

    @Override
    public void onDownloading(long downloadId, int progress) {
    }

    @Override
    public void onSuccess(long downloadId) {
    }

    @Override
    public void onCancel(long downloadId) {
    }
}
