/*
 * Downloads an APK through the system DownloadManager into the app's external Downloads folder, or
 * installs it at once when a file of that name is already there. registerDownloadReceiver and
 * unRegisterReceiver pair up around the download so a DownloadCompleteReceiver hears
 * ACTION_DOWNLOAD_COMPLETE. downloadApk records each queued file in that receiver's static map,
 * keyed by download id, and openFileApk builds the install intent with a URI scheme picked by
 * Android version.
 */
package com.hh.fanliwang.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hh.fanliwang.receiver.DownloadCompleteReceiver;
import com.tencent.smtt.sdk.URLUtil;

import java.io.File;
import java.lang.ref.SoftReference;

public class DownloadManagerUtils {

    private DownloadCompleteReceiver downloadReceiver;
    private Context mContext;

    public static DownloadManagerUtils getInstance(Context context) {
        return new DownloadManagerUtils(context);
    }

    private DownloadManagerUtils(Context context) {
        SoftReference<Context> contextSoftReference = new SoftReference<>(context);
        this.mContext = contextSoftReference.get();
    }

    public void registerDownloadReceiver() {

        downloadReceiver = new DownloadCompleteReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        mContext.registerReceiver(downloadReceiver, intentFilter);

    }


    /**
     * Does nothing when registerDownloadReceiver was never called.
     */
    public void unRegisterReceiver() {
        if (downloadReceiver != null) {
            mContext.unregisterReceiver(downloadReceiver);
        }
    }


    public void downloadApk(String newVersionUrl, OnWebRefreshListener listener) {
        try {
            DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(newVersionUrl));
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            //在通知栏中显示，默认就是显示的
            request.setAllowedOverMetered(false);
            // The later call wins, so downloads may run over metered networks.
            request.setAllowedOverMetered(true);
            request.setVisibleInDownloadsUi(true);

            // The file name comes from the URL alone, so a repeated URL maps to the same local
            // file, which lets the exists check below skip a second download.
            String guessFileName = URLUtil.guessFileName(newVersionUrl, null, null);
            LogUtils.d("fileName:--" + guessFileName);

            File file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), guessFileName);
            LogUtils.d("------" + file.getPath());
            // An existing file is treated as a finished download: the listener is told first and
            // the installer opens directly, without checking the file's contents.
            if (file.exists()) {

                if (null != listener) {
                    listener.onWebRefreshListener();
                }

                openFileApk(mContext, file);

            } else {
                request.setDestinationUri(Uri.fromFile(file));
                long downloadId = downloadManager.enqueue(request);
                LogUtils.d("downloadId:----" + downloadId);
                // Stores the target path under the download id, as a string, in the receiver
                // class's static map.
                DownloadCompleteReceiver.mFileMap.put(String.valueOf(downloadId), file.getPath());
            }

        } catch (Exception e) {
            // Any failure is logged and shown as a short download-failed toast; this includes a
            // URL that is not http or https, which DownloadManager.Request rejects.
            LogUtils.e(e.getMessage());
            ToastUtils.showShort("下载失败");
        }


    }


    private void openFileApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri data;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            data = Uri.fromFile(file);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            data = Uri.fromFile(file);
        } else {

            data = FileProvider.getUriForFile(context, "com.hh.fanliwang.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }


    public interface OnWebRefreshListener {
        void onWebRefreshListener();
    }


}
