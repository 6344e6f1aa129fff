package com.hh.fanliwang.utils.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Button;

import com.blankj.utilcode.util.ToastUtils;
import com.hh.fanliwang.receiver.DownloadCompleteReceiver;
import com.hh.fanliwang.utils.DownloadManagerUtils;

/**
 * Offers a new version in a dialog, downloads its APK through the system DownloadManager and
 * opens the installer. A forced update cannot be dismissed and has no "later" button.
 */
public class UpdateUtil {
    private final Activity mActivity;
    private OnDownloadListener mDownloadListener;
    private OnCancelListener mCancelListener;
    private boolean mDownloading;

    /**
     * The system's DownloadManager shows the progress in its notification: only the end of a download is told
     * here, onSuccess (downloadId -1 when the APK was already downloaded) or onCancel.
     */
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

    /** packageName: the app's; its FileProvider (packageName + ".fileProvider") hands the APK to the installer. */
    public UpdateUtil(Activity activity, String packageName) {
        mActivity = activity;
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
            if (mDownloading) return;
            if (force) {
                update.setText("正在下载...");
            } else {
                dialog.dismiss();
            }
            download(info.getDownloadUrl());
        });
        return this;
    }

    /**
     * DownloadManagerUtils hands the APK to the system's DownloadManager (or, already downloaded, to the installer
     * at once); when the download completes, a DownloadCompleteReceiver hands it to the installer through the
     * FileProvider and the listener hears how it ended.
     */
    private void download(String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort("下载地址无效");
            return;
        }
        mDownloading = true;
        Context app = mActivity.getApplicationContext();
        DownloadCompleteReceiver receiver = new DownloadCompleteReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (mFileMap.get(String.valueOf(id)) == null) {
                    return;
                }
                DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                boolean done = manager.getUriForDownloadedFile(id) != null;
                super.onReceive(context, intent);
                context.unregisterReceiver(this);
                mDownloading = done;
                if (mDownloadListener != null) {
                    if (done) {
                        mDownloadListener.onSuccess(id);
                    } else {
                        ToastUtils.showShort("下载失败");
                        mDownloadListener.onCancel(id);
                    }
                }
            }
        };
        app.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        ToastUtils.showShort("正在下载新版本...");
        DownloadManagerUtils.getInstance(app).downloadApk(url, () -> {
            app.unregisterReceiver(receiver);
            if (mDownloadListener != null) mDownloadListener.onSuccess(-1);
        });
    }
}
