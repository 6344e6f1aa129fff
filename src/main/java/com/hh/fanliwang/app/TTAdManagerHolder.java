package com.hh.fanliwang.app;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Holds the Pangle ad manager, taken once when the application starts (init).
 */
public class TTAdManagerHolder {

    private static TTAdManager sManager;

    public static void init(Context context) {
        sManager = TTAdSdk.getAdManager();
    }

    public static TTAdManager get() {
        return sManager;
    }
}
