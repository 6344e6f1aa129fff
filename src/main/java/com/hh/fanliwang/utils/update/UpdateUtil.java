package com.hh.fanliwang.utils.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Button;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;

/**
 * Offers a new version in a dialog, downloads its APK through the system DownloadManager and
 * opens the installer. A forced update cannot be dismissed and has no "later" button.
 */
public class UpdateUtil {
    private static final long POLL_MS = 500;

    private final Activity mActivity;
    private final String mPackageName;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnDownloadListener mDownloadListener;
    private OnCancelListener mCancelListener;
    private long mDownloadId = -1;

    public interface OnDownloadListener {
        void onStart(long downloadId);

        /** progress in percent, 0 to 100 */
        void onDownloading(long downloadId, int progress);

        void onSuccess(long downloadId);

        /** The download failed or was removed. */
        void onCancel(long downloadId);
    }

    /** Told when the user puts the update off. */
    public interface OnCancelListener {
        void onCancel();
    }

    /** packageName also names the FileProvider authority (packageName + ".fileProvider"). */
    public UpdateUtil(Activity activity, String packageName) {
        mActivity = activity;
        mPackageName = packageName;
    }

    public UpdateUtil setOnDownloadListener(OnDownloadListener listener) {
        mDownloadListener = listener;
        return this;
    }

    public UpdateUtil setOnCancelListener(OnCancelListener listener) {
        mCancelListener = listener;
        return this;
    }

    public UpdateUtil showNormalUpdateDialog(UpdateInfo info, boolean force) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle(info.getVer())
                .setMessage(info.getInfo())
                .setCancelable(!force)
                .setPositiveButton("立即更新", null);
        if (!force) {
            builder.setNegativeButton("以后再说", (dialog, which) -> dialog.cancel());
            builder.setOnCancelListener(dialog -> {
                if (mCancelListener != null) mCancelListener.onCancel();
            });
        }
        AlertDialog dialog = builder.show();
        Button update = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        update.setOnClickListener(v -> {
            if (mDownloadId != -1) return;
            if (force) {
                update.setText("正在下载...");
            } else {
                dialog.dismiss();
            }
            download(info.getDownloadUrl());
        });
        return this;
    }

    private void download(String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort("下载地址无效");
            return;
        }
        File apk = new File(mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        if (apk.exists()) {
            apk.delete();
        }
        DownloadManager manager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(mActivity.getApplicationInfo().loadLabel(mActivity.getPackageManager()))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationUri(Uri.fromFile(apk));
        mDownloadId = manager.enqueue(request);
        ToastUtils.showShort("正在下载新版本...");
        if (mDownloadListener != null) mDownloadListener.onStart(mDownloadId);
        poll(manager, apk);
    }

    /** Reads the download's state every POLL_MS until it succeeds or fails. */
    private void poll(DownloadManager manager, File apk) {
        mHandler.postDelayed(() -> {
            long id = mDownloadId;
            int status = DownloadManager.STATUS_FAILED;
            int progress = 0;
            try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id))) {
                if (cursor != null && cursor.moveToFirst()) {
                    status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    int total = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                    int done = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                    if (total >= 0 && done >= 0 && cursor.getLong(total) > 0) {
                        progress = (int) (cursor.getLong(done) * 100 / cursor.getLong(total));
                    }
                }
            }
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                if (mDownloadListener != null) mDownloadListener.onSuccess(id);
                install(apk);
            } else if (status == DownloadManager.STATUS_FAILED) {
                mDownloadId = -1;
                ToastUtils.showShort("下载失败");
                if (mDownloadListener != null) mDownloadListener.onCancel(id);
            } else {
                if (mDownloadListener != null) mDownloadListener.onDownloading(id, progress);
                poll(manager, apk);
            }
        }, POLL_MS);
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mActivity, mPackageName + ".fileProvider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            mActivity.getApplicationContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e("install", e.getMessage());
        }
    }
}
