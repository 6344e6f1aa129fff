// Stand-in for com.yanzhenjie.nohttp:nohttp NoHttp: keeps the context and timeouts it is
// initialized with, creates string requests and request queues; requests run over OkHttp.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Keeps the application context and an OkHttp client rebuilt from Config's timeouts; getContext
 * throws until initialize runs.
 */
public final class NoHttp {
    private static Context sContext;
    private static OkHttpClient sClient = new OkHttpClient();

    private NoHttp() {
    }

    public static void initialize(Context context, Config config) {
        sContext = context.getApplicationContext();
        sClient = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("NoHttp.initialize was not called");
        }
        return sContext;
    }

    public static OkHttpClient client() {
        return sClient;
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<>(url, method);
    }

    /** OkHttp is the only transport, so the executor only names it. */
    public static final class Config {
        private int connectTimeout = 10 * 1000;
        private int readTimeout = 10 * 1000;

        public Config setConnectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Config setReadTimeout(int timeout) {
            readTimeout = timeout;
            return this;
        }

        /**
         * This stub ignores the executor argument, while the library's Config keeps the executor
         * it is given.
         */
        public Config setNetworkExecutor(OkHttpNetworkExecutor executor) {
            return this;
        }
    }
}
