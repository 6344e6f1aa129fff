/*
 * Shows short toasts from any thread. Each toast uses the application context cached by init, or
 * else the caller's application context.
 */
package com.drabevia.sdk.mdsdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 提示：任何线程都可调用，在主线程显示。
 */
public class ToastUtil {
    /**
     * An application context, so holding it statically keeps no Activity alive.
     */
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(Context context, final String text) {
        final Context c = appContext != null ? appContext : context.getApplicationContext();
        Runnable toast = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(c, text, Toast.LENGTH_SHORT).show();
            }
        };
        // On the main thread the toast shows at once; from other threads it is posted and appears
        // later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }
}
