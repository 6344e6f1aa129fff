package com.hh.fanliwang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.Toast;

import com.blankj.utilcode.util.SizeUtils;
import com.hh.fanliwang.common.SingleImageActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

    // The older screens' helpers

    /** An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits. */
    public static boolean isMobileNO(String number) {
        return number != null && number.matches("1[3-9]\\d{9}");
    }

    /** True when the text holds a character outside the Basic Multilingual Plane or a symbol. */
    public static boolean containsEmoji(String text) {
        for (int i = 0; i < text.length(); i++) {
            int type = Character.getType(text.charAt(i));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return true;
            }
        }
        return false;
    }

    /** Only letters and digits. */
    public static boolean isLetterDigit(String text) {
        return text.matches("^[a-zA-Z0-9]+$");
    }

    public static void copy(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
        Toast.makeText(context.getApplicationContext(), "复制成功", Toast.LENGTH_SHORT).show();
    }

    public static int getDisplayWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /** The src of every img tag in the HTML, in order. */
    public static List<String> getImgSrc(String html) {
        List<String> sources = new ArrayList<>();
        Matcher img = Pattern.compile("<img[^>]*?src\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE).matcher(html);
        while (img.find()) {
            String src = img.group(1);
            sources.add(src.startsWith("//") ? "https:" + src : src);
        }
        return sources;
    }

    /** True when the top activity of the app's task is the named one. */
    public static boolean isForeground(Activity activity, String className) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
                && tasks.get(0).topActivity.getClassName().endsWith(className);
    }

    public static Uri resourceIdToUri(Context context, int resourceId) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + resourceId);
    }
}
