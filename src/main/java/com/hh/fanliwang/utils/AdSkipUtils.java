package com.hh.fanliwang.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.hh.fanliwang.network.entity.SgAdBean;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The third-party open-screen ad: reports its impressions and follows its click.
 */
public class AdSkipUtils {
    private static final String TAG = "AdSkipUtils";
    private static OkHttpClient sClient;

    /** Sends a GET to each tracking URL in the background; answers are not read. */
    public static void postUrl(List<String> urls) {
        if (urls == null) return;
        if (sClient == null) sClient = new OkHttpClient();
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) continue;
            Request request;
            try {
                request = new Request.Builder().url(url).build();
            } catch (IllegalArgumentException e) {
                LogUtils.eTag(TAG, "bad url " + url);
                continue;
            }
            sClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtils.eTag(TAG, url, e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    response.close();
                }
            });
        }
    }

    /**
     * Follows a click on the ad. The ad as received holds its images and impression URLs only,
     * no landing page, so there is nothing to open and the click is only logged.
     */
    public static void skipNext(Activity activity, SgAdBean.GroupsBean.AdsBean ad) {
        LogUtils.dTag(TAG, "ad clicked; it carries no landing page");
    }
}
