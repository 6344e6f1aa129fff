// Stand-in for Tencent GDT's UnifiedInterstitialAD (com.qq.e, a vendor SDK that is not served). Ads
// are a service that is not rebuilt: a load receives a placeholder (on the main thread), which show()
// plays as the Pangle stand-in's PlaceholderVideo and which closes by itself.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.PlaceholderVideo;
import com.qq.e.ads.cfg.VideoOption;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onADReceive();
                listener.onVideoCached();
            }
        });
    }

    public void show() {
        UnifiedInterstitialADListener shown = listener;
        PlaceholderVideo.play(activity, "插屏广告", () -> {
            shown.onADOpened();
            shown.onADExposure();
        }, () -> { }, shown::onADClosed);
    }

    public void close() {
    }

    public void destroy() {
        listener = null;
    }
}
