/*
 * Sends GET and form-POST requests through one shared OkHttp client. The URL is rewritten by route
 * before each request. get, fetch and post each build a Request and pass it to call, which logs
 * the URL in debug mode and enqueues it. OkHttp's two asynchronous outcomes are turned into
 * CommonCallBack's onSuccess or onFailure.
 */
package com.drabevia.sdk.mdsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.drabevia.sdk.mdsdk.CommonCallBack;
import com.drabevia.sdk.mdsdk.Constants;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 异步 HTTP：成功（2xx）时把应答正文交给 onSuccess，其余情况调用 onFailure()；回调在工作线程上。
 * Constants.host 不为空时，发往 (test-)api.sample-ads.example 的请求改发到该服务器。
 */
public class HttpUtil {
    /**
     * One client for every request, so OkHttp's connection pool and dispatcher threads are shared.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void get(String url, CommonCallBack callBack) {
        call(new Request.Builder().url(route(url)).build(), callBack);
    }

    public static void fetch(String url, CommonCallBack callBack) {
        get(url, callBack);
    }

    public static void post(String url, String body, CommonCallBack callBack) {
        // The body string is sent as given, so callers must pass text that is already
        // form-encoded.
        RequestBody form = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), body);
        call(new Request.Builder().url(route(url)).post(form).build(), callBack);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    static String route(String url) {
        if (TextUtils.isEmpty(Constants.host)) {
            return url;
        }
        return url.replaceFirst("^https?://(test-)?api\\.sample-ads\\.example", Constants.host);
    }

    private static void call(Request request, final CommonCallBack callBack) {
        LogUtil.debug("mdsdk", "request " + request.url());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures such as no connection, a timeout or a cancel reach the caller
                // with no detail.
                if (callBack != null) {
                    callBack.onFailure();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the null-callback check, so it is consumed even when no
                // one listens; if reading throws, neither callback runs.
                String body = response.body().string();
                response.close();
                if (callBack == null) {
                    return;
                }
                // Non-2xx replies discard the body and report only onFailure.
                if (response.isSuccessful()) {
                    callBack.onSuccess(body);
                } else {
                    callBack.onFailure();
                }
            }
        });
    }
}
