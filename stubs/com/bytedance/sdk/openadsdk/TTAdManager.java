// Stand-in for Pangle's TTAdManager (not served): makes the ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    public String getSdkVersion() {
        return "stand-in";
    }
}
