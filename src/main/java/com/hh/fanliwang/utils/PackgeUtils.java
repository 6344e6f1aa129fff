/*
 * Reads values that identify this app through the XZApplication context: a manifest meta-data
 * string, the Walle channel stored in the APK, and a saved device id. It also works with other
 * apps through the caller's Context, either by launching their entry activity or by scanning the
 * installed packages. The meta-data lookup and the launch helper log their failures instead of
 * throwing them.
 */
package com.hh.fanliwang.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hh.fanliwang.app.XZApplication;
import com.meituan.android.walle.WalleChannelReader;

import java.util.List;

public class PackgeUtils {
    public static String getAppMetaData(String key) {
        // A null or empty key returns null without querying the PackageManager.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String resultData = null;
        try {
            PackageManager packageManager = XZApplication.getContext().getPackageManager();
            if (packageManager != null) {
                // GET_META_DATA is needed for metaData to be filled. A missing key, or a value the
                // manifest stored as a number rather than text, makes getString return null.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(XZApplication.getContext().getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        resultData = applicationInfo.metaData.getString(key);
                    }
                }
            }

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }

        return resultData;
    }


    public static String getChanner() {
        String channel = WalleChannelReader.getChannel(XZApplication.getContext());
        // A null, empty or whitespace-only channel becomes "", so callers never get null.
        if (StringUtils.isTrimEmpty(channel)) {
            channel = "";
        }
        return channel;
    }

    public static String getDeviceId() {
        // Returns the value saved under "device_id". SPUtils returns an empty string when nothing
        // was saved.
        return SPUtils.getInstance().getString("device_id");
    }

    /**
     * 启动指定应用的入口Activity
     */
    public static void skipOtherApp(Context context, String packageValue, String appValue) {
        try {
            Intent intent = new Intent();
            // appValue must be the full class name of the target activity. If the package or
            // activity does not exist, startActivity throws, and the catch only logs it.
            ComponentName comp = new ComponentName(packageValue, appValue);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK lets a Context that is not an Activity start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(comp);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * 判断该 apk是否安装
     */
    public static boolean isAppInstall(Context context, String packagevalue) {
        PackageManager manager = context.getPackageManager();
        // 获取手机全部应用程序
        List<PackageInfo> apps = manager.getInstalledPackages(0);
        boolean isInster = false;
        if (apps != null) {
            for (int i = 0; i < apps.size(); i++) {
                // Stops at the first exact, case-sensitive match. A null packagevalue never
                // matches, so the result is false.
                if (apps.get(i).packageName.equals(packagevalue)) {
                    isInster = true;
                    break;
                }
            }
        }
        return isInster;
    }
}
