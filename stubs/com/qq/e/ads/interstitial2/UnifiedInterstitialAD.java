// Stand-in for Tencent GDT's UnifiedInterstitialAD (com.qq.e, a vendor SDK that is not served). Ads
// are a service that is not rebuilt: a load answers "no ad" through onNoAD, on the main thread, and
// there is never anything to show.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    public static final int NO_AD = 5004;
    private UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNoAD(new AdError(NO_AD, "no ad"));
            }
        });
    }

    public void show() {
    }

    public void close() {
    }

    public void destroy() {
        listener = null;
    }
}
