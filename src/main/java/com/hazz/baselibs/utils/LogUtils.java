package com.hazz.baselibs.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * Logs its arguments joined by spaces under one tag.
 */
public class LogUtils {

    private static final String TAG = "baselibs";

    public static void d(Object... msg) {
        Log.d(TAG, TextUtils.join(" ", msg));
    }

    public static void e(Object... msg) {
        Log.e(TAG, TextUtils.join(" ", msg));
    }
}
