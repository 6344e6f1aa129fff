package com.hh.fanliwang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.blankj.utilcode.util.SizeUtils;
import com.hh.fanliwang.common.SingleImageActivity;

import java.util.List;

/**
 * Small helpers shared by the screens: click and request throttling, status bar height, image
 * preview.
 */
public class Utils {
    private static final long CLICK_INTERVAL = 500;
    private static final long REQUEST_INTERVAL = 1000;
    private static long lastClickTime = -CLICK_INTERVAL;
    private static long lastRequestTime = -REQUEST_INTERVAL;
    private static int lastClickId;

    /**
     * True when the click may go ahead: at least 500 ms (SystemClock) since the last allowed one.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * Like isFastClick(), but a click on another view id than the last allowed one always passes.
     */
    public static boolean isFastClick(int viewId) {
        if (viewId != lastClickId) {
            lastClickId = viewId;
            lastClickTime = SystemClock.elapsedRealtime();
            return true;
        }
        return isFastClick();
    }

    /**
     * True when the request may go ahead: at least 1000 ms since the last allowed one.
     */
    public static boolean isFastRequest() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastRequestTime < REQUEST_INTERVAL) {
            return false;
        }
        lastRequestTime = now;
        return true;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dp2px(int dp) {
        return SizeUtils.dp2px(dp);
    }

    public static String getAppMetaData(Context context, String key) {
        return PackgeUtils.getAppMetaData(key);
    }

    /**
     * Opens the image at position full screen.
     */
    public static void showImages(Activity activity, int position, List<String> images) {
        if (images == null || position < 0 || position >= images.size()) {
            return;
        }
        showSingleImage(activity, images.get(position));
    }

    public static void showSingleImage(Activity activity, String image) {
        Intent intent = new Intent(activity, SingleImageActivity.class);
        intent.putExtra(SingleImageActivity.KEY_IMAGE_URL, image);
        activity.startActivity(intent);
    }
}
