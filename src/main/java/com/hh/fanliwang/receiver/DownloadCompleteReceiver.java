/*
 * Reacts to DownloadManager broadcasts. When a download whose ID is in mFileMap completes, it
 * builds an ACTION_VIEW intent with the APK MIME type and starts the installer. A click on the
 * download notification shows a short toast instead. installApp chooses the URI form by SDK level,
 * and queryDownloadedApk finds the finished file through a DownloadManager query.
 */
package com.hh.fanliwang.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.util.HashMap;

public class DownloadCompleteReceiver extends BroadcastReceiver {

    /**
     * Shared static map from a download ID, as a decimal string, to the APK's local path. Only IDs
     * stored here before the download completes lead to an install, and the Android 7.0+ branch
     * opens this path.
     */
    public static HashMap<String, String> mFileMap = new HashMap<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            long downloadId = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // The extra defaults to -1 when it is missing; the > 0 test rejects that, and the map
            // lookup rejects any ID that was never registered.
            if (downloadId > 0 && mFileMap.get(String.valueOf(downloadId)) != null) {
                LogUtils.d("downloadId:----" + downloadId);
                //完成
                installApp(context, downloadManager, downloadId);
            }
        } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
            //点击
            ToastUtils.showShort("正在下载中");
        }
    }

    public void installApp(Context context, DownloadManager downloadManager, long downloadApkId) {
        // A null URI means the download manager has no file for this ID, so nothing is launched.
        Uri downloadFileUri = downloadManager.getUriForDownloadedFile(downloadApkId);
        if (downloadFileUri != null) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri data = null;
            // Below 6.0 the download manager's own URI is used; on 6.x the file is looked up and
            // passed as a file URI; from 7.0 a FileProvider content URI is used, with read
            // permission granted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                data = downloadManager.getUriForDownloadedFile(downloadApkId);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                File downloadApkPath = queryDownloadedApk(context, downloadApkId);
                data = Uri.fromFile(downloadApkPath);
            } else {
                // Android 7.0 起需要使用FileProvider适配
                File downloadApkPath = new File(mFileMap.get(String.valueOf(downloadApkId)));
                LogUtils.d("------1" + downloadApkPath.getPath());
                // The authority must match a declared FileProvider, or getUriForFile throws
                // IllegalArgumentException.
                data = FileProvider.getUriForFile(context, "com.hh.fanliwang.fileProvider", downloadApkPath);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            install.setDataAndType(data, "application/vnd.android.package-archive");
            context.startActivity(install);

        }
    }


    /**
     * Returns the local file of a successful download, or null when the ID is -1, no successful
     * row matches, or the row's local URI is empty.
     */
    public static File queryDownloadedApk(Context context, long downloadApkId) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        File targetApkFile = null;
        if (downloadApkId != -1) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadApkId);
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor cur = downloadManager.query(query);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    String uriString = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (!TextUtils.isEmpty(uriString)) {
                        targetApkFile = new File(Uri.parse(uriString).getPath());
                    }
                }
                cur.close();
            }
        }
        return targetApkFile;
    }
}
