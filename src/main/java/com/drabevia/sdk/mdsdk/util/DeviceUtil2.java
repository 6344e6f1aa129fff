/*
 * Reads device and network properties from system services, settings and Build fields for
 * reporting with requests. Where a service or value can be missing, the reads fall back to a fixed
 * value. getTopAppPackage is the only method that touches shared state: it refreshes TaskState
 * before reading its static topPackage.
 */
package com.drabevia.sdk.mdsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.drabevia.sdk.mdsdk.common.TaskState;

/**
 * 设备信息，随请求上报。
 */
public class DeviceUtil2 {
    public static int getBrightness(Context context) {
        // Falls back to 0 when the setting is absent; the value is the raw system brightness
        // setting, not a percentage.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    /** ConnectivityManager 的网络类型，无网络时为 -1 */
    public static int getConnectionType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and having no active network both yield -1.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    /** SIM 运营商代码（MCC+MNC） */
    public static String getOperatorType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Empty string when there is no telephony service; otherwise the SIM's MCC+MNC, which may
        // itself be empty without a SIM.
        return tm == null ? "" : tm.getSimOperator();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static String getUserAgent(Context context) {
        return System.getProperty("http.agent");
    }

    public static String getVendor() {
        return Build.MANUFACTURER;
    }

    /** IMEI；拿不到时用 ANDROID_ID */
    public static String getImei(Context context) {
        String imei = null;
        try {
            // getDeviceId needs the phone-state permission; any exception, a missing permission or
            // a null TelephonyManager included, is logged in debug mode and leaves imei null.
            imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            LogUtil.debug("mdsdk", "no imei: " + e);
        }
        // A null or empty IMEI falls back to ANDROID_ID.
        return TextUtils.isEmpty(imei)
                ? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) : imei;
    }

    public static String getTopAppPackage(Context context) {
        // update must run first so topPackage reflects the current foreground app rather than the
        // result of an earlier refresh.
        TaskState.update(context);
        return TaskState.topPackage;
    }

    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
