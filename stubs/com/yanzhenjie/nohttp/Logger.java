// Stand-in for com.yanzhenjie.nohttp:nohttp Logger: the app only ever turns debug off, and NoHttp
// logs nothing then, so these methods do nothing.
package com.yanzhenjie.nohttp;

public final class Logger {

    private Logger() {
    }

    public static void setTag(String tag) {
    }

    public static void setDebug(boolean debug) {
    }

    public static void e(Object msg) {
    }
}
