/*
 * Loads and shows a Tencent unified interstitial ad for one placement ID. getInstance returns a
 * new object on every call, and its constructor builds the ad, applies muted video options and
 * starts loading at once. The caller then sets an OnTencentAdListener to learn when the ad has
 * arrived, calls showAd, and finally calls recycleAd to destroy it. Other ad events are only
 * logged.
 */
package com.hh.fanliwang.utils;

import android.app.Activity;

import com.hazz.baselibs.utils.LogUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.lang.ref.SoftReference;

public class TencentAdUtils {
    private UnifiedInterstitialAD mUiAd;
    private OnTencentAdListener mListener;
    public static TencentAdUtils getInstance(Activity activity,String posId) {
        return new TencentAdUtils(activity,posId);
    }

    /**
     * Defined as a class with an empty default, so a subclass may override onADReceive or leave it
     * out.
     */
    public static class OnTencentAdListener {
        public void onADReceive() {
        }
    }

    public void setListener(OnTencentAdListener listener) {
        mListener = listener;
    }

    private TencentAdUtils(Activity activity,String posId) {
        // The reference is read immediately, so the ad SDK receives the activity object itself.
        SoftReference<Activity> activityRef = new SoftReference<>(activity);
        getTencentInstance(activityRef.get(),posId);
    }

    private void getTencentInstance(Activity activity,String posId) {
        mUiAd = new UnifiedInterstitialAD(activity, "YOUR_GDT_APP_ID", posId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtils.d("广告加载完毕");
                // Forwarded only if a listener is set when the load finishes; a listener set later
                // misses this event.
                if (mListener != null) {
                    mListener.onADReceive();
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtils.e("广告加载失败", adError.getErrorCode(), adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                LogUtils.d("广告曝光");
            }

            @Override
            public void onADClicked() {
                // Clicking closes the interstitial immediately.
                mUiAd.close();
                LogUtils.d("广告点击");
            }

            @Override
            public void onADLeftApplication() {
                LogUtils.d("广告点击离开应用");

            }

            @Override
            public void onADClosed() {
                LogUtils.d("广告关闭");

            }
        });
        // Video plays muted both in the ad and on its detail page. These options are applied
        // before loadAD below.
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(true)//设置视频静音
                .setAutoPlayPolicy(1)
                .setDetailPageMuted(true)//设置视频详情页静音
                .build();
        mUiAd.setVideoOption(option);
        mUiAd.setVideoPlayPolicy(1);//初始化后，加载广告前设置
        mUiAd.loadAD();//加载广告
    }

    public void showAd() {
        if (mUiAd != null) {
            mUiAd.show();
        }
    }

    //回收广告资源
    public void recycleAd() {
        // Nulling mListener stops any later load callback from reaching the caller. Nulling mUiAd
        // makes showAd and a second recycleAd do nothing.
        if (mUiAd != null) {
            mUiAd.destroy();
            mUiAd = null;
            mListener=null;
        }
    }
}
