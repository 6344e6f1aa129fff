// Stand-in for Pangle's TTAdNative (not served). Splash and feed ads answer "no ad" through the
// listener's error callback, on the main thread, as the real SDK does on a no-fill. Reward and
// full-screen videos load a placeholder (PlaceholderVideo) that plays and is watched to the end; the
// reward video then reports its reward verified.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TTAdNative {
    public static final int NO_AD = 20001;
    private static final String NO_AD_MSG = "no ad";
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Slot and timeout go unused and no request is made, so onTimeout and onSplashAdLoad never
     * fire; the real SDK fetches an ad over the network.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        main.post(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        main.post(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        main.post(() -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd() {
                private RewardAdInteractionListener shown;

                @Override
                public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
                    shown = listener;
                }

                @Override
                public void showRewardVideoAd(Activity activity) {
                    PlaceholderVideo.play(activity, "激励视频", () -> shown.onAdShow(), () -> {
                        shown.onVideoComplete();
                        // Amount 0 and an empty name are fixed here; the real SDK reports the ad's
                        // configured reward.
                        shown.onRewardVerify(true, 0, "");
                    }, () -> shown.onAdClose());
                }
            });
            listener.onRewardVideoCached();
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        main.post(() -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd() {
                @Override
                public void showFullScreenVideoAd(Activity activity) {
                    PlaceholderVideo.play(activity, "全屏视频", () -> { }, () -> { }, () -> { });
                }
            });
            listener.onFullScreenVideoCached();
        });
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }
}
