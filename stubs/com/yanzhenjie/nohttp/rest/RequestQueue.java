// Stand-in for com.yanzhenjie.nohttp:nohttp RequestQueue: sends each request through OkHttp and
// reports to its listener on the main thread; a cancelled request reports nothing more.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;

public class RequestQueue {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<Call> running = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public void add(int what, Request<String> request, OnResponseListener<String> listener) {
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
        running.add(call);
        // onStart runs at once on the thread that calls add, not posted to the main thread as in
        // NoHttp.
        listener.onStart(what);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, what, listener, new Response<>(null, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                Response<String> result = new Response<>(response.body().string(), null);
                // A non-2xx reply goes to onFailed with its body and no exception, whereas NoHttp
                // reports any received reply through onSucceed.
                deliver(call, what, listener, result, response.isSuccessful());
            }
        });
    }

    private void deliver(Call call, int what, OnResponseListener<String> listener, Response<String> response, boolean ok) {
        main.post(() -> {
            if (!running.remove(call)) {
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

    /** No request is given a sign, so none matches and nothing is cancelled. */
    public void cancelBySign(Object sign) {
    }

    public void cancelAll() {
        for (Call call : running) {
            call.cancel();
        }
        running.clear();
    }
}
