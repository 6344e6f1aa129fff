// Stand-in for com.yanzhenjie.nohttp:nohttp NoHttp: the app only initializes it (context and
// timeouts) and reads drawables through ResCompat; it sends no request through NoHttp.
package com.yanzhenjie.nohttp;

import android.content.Context;

public final class NoHttp {
    private static Context sContext;

    private NoHttp() {
    }

    public static void initialize(Context context, Config config) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("NoHttp.initialize was not called");
        }
        return sContext;
    }

    /**
     * Timeouts and transport apply to requests; the app sends none through NoHttp, so they are
     * accepted and not kept.
     */
    public static final class Config {

        public Config setConnectTimeout(int timeout) {
            return this;
        }

        public Config setReadTimeout(int timeout) {
            return this;
        }

        public Config setNetworkExecutor(OkHttpNetworkExecutor executor) {
            return this;
        }
    }
}
