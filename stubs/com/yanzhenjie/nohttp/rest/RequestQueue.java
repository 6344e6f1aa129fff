// Stand-in for com.yanzhenjie.nohttp:nohttp RequestQueue: sends each request through OkHttp and
// reports to its listener on the main thread; a cancelled request reports nothing more.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;

public class RequestQueue {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Call, Object> running = new ConcurrentHashMap<>();

    public <T> void add(int what, Request<T> request, OnResponseListener<T> listener) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        if (request.method == RequestMethod.POST) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : request.params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            builder.url(request.url).post(form.build());
        } else {
            HttpUrl.Builder url = HttpUrl.get(request.url).newBuilder();
            for (Map.Entry<String, String> entry : request.params.entrySet()) {
                url.addQueryParameter(entry.getKey(), entry.getValue());
            }
            builder.url(url.build());
        }
        Call call = NoHttp.client().newCall(builder.build());
        running.put(call, request.cancelSign == null ? call : request.cancelSign);
        listener.onStart(what);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, what, listener, new Response<>(null, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                Response<T> result = new Response<>(request.parse(body), null);
                deliver(call, what, listener, result, response.isSuccessful());
            }
        });
    }

    private <T> void deliver(Call call, int what, OnResponseListener<T> listener, Response<T> response, boolean ok) {
        main.post(() -> {
            if (running.remove(call) == null) {
                return;
            }
            if (ok) {
                listener.onSucceed(what, response);
            } else {
                listener.onFailed(what, response);
            }
            listener.onFinish(what);
        });
    }

    public void cancelBySign(Object sign) {
        for (Iterator<Map.Entry<Call, Object>> it = running.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Call, Object> entry = it.next();
            if (entry.getValue().equals(sign)) {
                entry.getKey().cancel();
                it.remove();
            }
        }
    }

    public void cancelAll() {
        for (Call call : running.keySet()) {
            call.cancel();
        }
        running.clear();
    }
}
