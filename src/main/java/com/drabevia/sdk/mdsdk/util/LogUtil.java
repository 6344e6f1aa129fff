/*
 * Writes log lines: log writes at info level every time, while debug writes at debug level only
 * when AdManager.debugEnabled is set at the moment of the call.
 */
package com.drabevia.sdk.mdsdk.util;

import android.util.Log;

import com.drabevia.sdk.mdsdk.AdManager;

/**
 * 日志：log 总是输出，debug 只在 AdManager.debugEnabled 时输出。
 */
public class LogUtil {
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (AdManager.debugEnabled) {
            Log.d(tag, msg);
        }
    }
}
