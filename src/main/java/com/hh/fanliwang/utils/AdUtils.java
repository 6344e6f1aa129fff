/*
 * Wraps the Pangle SDK. Each loader builds an AdSlot for a code id, asks a fresh TTAdNative for
 * the ad, and reacts in an anonymous listener. Feed ads go back to the caller's listener, to be
 * bound later with registerAd. Both video kinds are shown on the activity as soon as they load,
 * unless that activity is null or finishing. Load errors are only logged, and reward videos also
 * show a toast.
 */
package com.hh.fanliwang.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.hh.fanliwang.app.TTAdManagerHolder;
import com.hh.fanliwang.app.XZApplication;
import com.hh.fanliwang.listener.OnFeedAdListener;
import com.hh.fanliwang.listener.OnRewardVideoListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Pangle (Toutiao) ads: feed ads, reward and full-screen videos. When no ad comes ("no ad"), a
 * reward video calls neither listener method, so no reward is claimed.
 */
public class AdUtils {
    private static final String TAG = "AdUtils";

    /**
     * Makes a new TTAdNative for each load, on the application context rather than on an activity.
     */
    private static TTAdNative adNative() {
        return TTAdManagerHolder.get().createAdNative(XZApplication.getContext());
    }

    /** Loads one feed ad of the code id; the listener gets it or the error. */
    public static void getFeedAdByToutiao(String codeId, TTAdNative.FeedAdListener listener) {
        // Asks for a single ad with a 640 by 320 image.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(1)
                .build();
        adNative().loadFeedAd(adSlot, listener);
    }

    /** Makes the container the ad's click area; a click is passed on to the listener. */
    public static void registerAd(ViewGroup container, TTFeedAd ad, OnFeedAdListener listener) {
        // The container is passed as both the click views and the creative views, so a tap
        // anywhere on it counts. Both click callbacks end in the same onAdClicked, so the listener
        // cannot tell them apart.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(container);
        ad.registerViewForInteraction(container, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (listener != null) listener.onAdClicked();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (listener != null) listener.onAdClicked();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
            }
        });
    }

    /**
     * Loads the reward video and shows it on the activity. The listener hears a complete play and
     * the close; with no ad only a toast is shown.
     */
    public static void loadRewardVideoAd(Activity activity, String codeId, String rewardName, int rewardAmount, OnRewardVideoListener listener) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setRewardName(rewardName)
                .setRewardAmount(rewardAmount)
                .build();
        adNative().loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.eTag(TAG, "reward video", code, message);
                ToastUtils.showShort("暂无广告，请稍后再试");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The load is asynchronous, and the user may have left by the time the ad arrives.
                // In that case the ad is not shown, and neither listener method ever runs.
                if (activity == null || activity.isFinishing()) return;
                // onVideoComplete is the only sign of a full play that the caller gets. Skips,
                // play errors and the SDK's reward verification are dropped here.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        listener.onAdClose();
                    }

                    @Override
                    public void onVideoComplete() {
                        listener.onVideoComplete();
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // The interaction listener is set before the ad is shown, so that no callback from
                // the play is missed.
                ad.showRewardVideoAd(activity);
            }

            // The ad is shown as soon as it loads, without waiting for it to be cached.
            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    /** Loads the full-screen video and shows it on the activity; no ad shows nothing. */
    public static void loadFullScreenVideoAd(Activity activity, String codeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .build();
        adNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Unlike the reward video, no toast is shown, so a missing full-screen ad passes
                // silently.
                LogUtils.eTag(TAG, "full screen video", code, message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (activity != null && !activity.isFinishing()) {
                    ad.showFullScreenVideoAd(activity);
                }
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }
}
