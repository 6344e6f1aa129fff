/*
 * Writes each bitmap to a share file, turns the files into content URIs through the app's
 * FileProvider, and sends them in one ACTION_SEND_MULTIPLE intent aimed at a fixed screen of the
 * chosen app. The public methods only pick the package, the screen and the app name used in
 * messages, and share does the work. It stops with a short toast when the app is not installed,
 * when no image could be saved, or when the screen cannot be opened.
 */
package com.hh.fanliwang.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.hh.fanliwang.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares several images at once by handing them to WeChat's (or QQ's) own share screen, which
 * the share SDK cannot do.
 */
public class WXShareMultiImageHelper {
    private static final String WECHAT = "com.tencent.mm";
    private static final String QQ = "com.tencent.mobileqq";

    /** To a WeChat chat. */
    public static void shareToSession(Activity activity, List<Bitmap> bitmaps, String text) {
        share(activity, bitmaps, text, WECHAT, "com.tencent.mm.ui.tools.ShareImgUI", "微信");
    }

    /** To a WeChat chat, or to QQ when viewId is R.id.share_qq. */
    public static void shareToSession(Activity activity, List<Bitmap> bitmaps, String text, int viewId) {
        // Any other id, including an unknown one, goes to a WeChat chat.
        if (viewId == R.id.share_qq) {
            share(activity, bitmaps, text, QQ, "com.tencent.mobileqq.activity.JumpActivity", "QQ");
        } else {
            shareToSession(activity, bitmaps, text);
        }
    }

    /** To WeChat Moments. */
    public static void shareToTimeline(Activity activity, List<Bitmap> bitmaps, String text) {
        share(activity, bitmaps, text, WECHAT, "com.tencent.mm.ui.tools.ShareToTimeLineUI", "微信");
    }

    private static void share(Activity activity, List<Bitmap> bitmaps, String text, String pkg, String screen, String appName) {
        if (!PackgeUtils.isAppInstall(activity, pkg)) {
            ToastUtils.showShort("请先安装" + appName);
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < bitmaps.size(); i++) {
            // The index in the name gives each bitmap its own file: share_multi_0.png,
            // share_multi_1.png, and so on.
            File file = FileUtils.getShareFile(activity, bitmaps.get(i), "share_multi_" + i + ".png");
            // A bitmap that failed to save is dropped, so the target may get fewer images than
            // were passed in.
            if (file != null) {
                uris.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file));
            }
        }
        if (uris.isEmpty()) {
            ToastUtils.showShort("图片保存失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // The explicit component skips the system chooser; if that screen does not exist,
        // startActivity throws and the catch below reports it.
        intent.setComponent(new ComponentName(pkg, screen));
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Without this grant the receiving app could not read the content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("请先安装" + appName);
        }
    }
}
