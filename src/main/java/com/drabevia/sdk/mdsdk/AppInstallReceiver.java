/*
 * Handles package broadcasts for any action other than removal. It reads the package name from the
 * intent data, and if TaskState tracks a task for that package, forwards the task's type and
 * source to AdManager.
 */
package com.drabevia.sdk.mdsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drabevia.sdk.mdsdk.common.TaskState;

/**
 * 应用安装或更新后，把进行中任务的安装事件交给 AdManager。
 */
public class AppInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Removals and intents without data stop here, because the package name is read from
        // getData.
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) || intent.getData() == null) {
            return;
        }
        String packageName = intent.getData().getSchemeSpecificPart();
        TaskRequest request = TaskState.get(packageName);
        if (request != null) {
            AdManager.getInstance(context).forwardEvent(request.getTaskType(), request.getFrom(), packageName);
        }
    }
}
