// Stand-in for com.yanzhenjie.nohttp:nohttp Logger: writes to logcat under the set tag while
// debug is on.
package com.yanzhenjie.nohttp;

import android.util.Log;

public final class Logger {
    private static String sTag = "NoHttp";
    private static boolean sDebug;

    private Logger() {
    }

    public static void setTag(String tag) {
        sTag = tag;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void e(Object msg) {
        if (sDebug) {
            Log.e(sTag, String.valueOf(msg));
        }
    }
}
