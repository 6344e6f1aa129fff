// Stand-in for Pangle's TTAdSdk (com.bytedance.sdk.openadsdk, a vendor SDK that is not served). Ads
// are a service that is not rebuilt; this hands out the ad manager.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
