/*
 * Runnable that queues a package download with Android's DownloadManager. It records the returned
 * download id in two AdManager maps: one maps it to the target package name, the other to the task
 * id and source. If enqueuing fails, the error is only logged and nothing is recorded.
 */
package com.drabevia.sdk.mdsdk;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.drabevia.sdk.mdsdk.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 用系统下载管理器下载安装包，记下下载 id 对应的包名和任务来源。
 */
public class DownloadTask implements Runnable {
    private final Context context;
    private final String url;
    private final String name;
    private final DownloadManager downloadManager;
    private final String id;
    private final String from;
    private final String packageName;

    public DownloadTask(Context context, String url, String name, DownloadManager downloadManager, String id,
                        String from, String packageName) {
        // Keeps the application context, so the task holds no Activity while it waits to run on
        // another thread.
        this.context = context.getApplicationContext();
        this.url = url;
        this.name = name;
        this.downloadManager = downloadManager;
        this.id = id;
        this.from = from;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(name);
            // The system notification is shown during the download and stays after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            long downloadId = downloadManager.enqueue(request);
            AdManager adManager = AdManager.getInstance(context);
            // Both maps are filled only after enqueue succeeds, keyed by the id that enqueue
            // returned.
            adManager.getDownloadIds().put(downloadId, packageName);
            Map<String, String> params = new HashMap<>();
            params.put("id", id);
            params.put("from", from);
            adManager.getFromMap().put(downloadId, params);
        } catch (Exception e) {
            LogUtil.log("mdsdk", "download failed: " + url + " " + e);
        }
    }
}
