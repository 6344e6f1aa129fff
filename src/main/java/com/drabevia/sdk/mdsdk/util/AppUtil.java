/*
 * Static platform queries: whether a package is installed, launching it, whether the "usage
 * access" settings page exists and is granted, and whether overlays may be drawn. needsPermission
 * and hasPermission only forward to isUsageStatsSupported and hasUsageAccess.
 */
package com.drabevia.sdk.mdsdk.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 应用与权限相关的查询。
 */
public class AppUtil {
    public static boolean isAppInstalled(Context context, String packageName) {
        // A null or empty name returns false without asking the PackageManager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // The intent is null when the package is missing or has no launcher activity, and then
        // nothing is started.
        if (intent != null) {
            // NEW_TASK is required because the context passed in need not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** 系统有“查看使用情况”设置页 */
    public static boolean isUsageStatsSupported(Context context) {
        // False before Lollipop, and also when no activity on the device handles the usage-access
        // settings intent.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).resolveActivity(context.getPackageManager()) != null;
    }

    /** 已获“查看使用情况”权限 */
    public static boolean hasUsageAccess(Context context) {
        // Before Lollipop there is no such permission, so it counts as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Any mode other than MODE_ALLOWED, MODE_DEFAULT included, reads as not granted.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    /** 统计前台应用需要“查看使用情况”权限 */
    public static boolean needsPermission(Context context) {
        return isUsageStatsSupported(context);
    }

    public static boolean hasPermission(Context context) {
        return hasUsageAccess(context);
    }

    public static boolean canShowFloatWindow(Context context) {
        // The overlay permission exists only from M on, so earlier versions are treated as
        // allowed.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
