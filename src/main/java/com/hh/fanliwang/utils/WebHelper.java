/*
 * Keeps one lazily created instance that holds a NoHttp request queue. post and get each build a
 * string request and hand it to send, which attaches a listener. The listener shows the caller's
 * dialog on start and dismisses it on finish, and it routes each reply to the callback: for post
 * the body is parsed as JSON and its code decides between onSuccess and onError, while get passes
 * any successful body straight to onSuccess. A failed request reports the exception message, or
 * the body when there is no exception.
 */
package com.hh.fanliwang.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hh.fanliwang.callback.ResultCallback;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * The older screens' HTTP client: one NoHttp queue for the whole app. A post succeeds when the
 * reply's code is 0; the progress dialog shows while a request runs when the caller asks for it.
 */
public class WebHelper {
    private static WebHelper instance;
    private final RequestQueue callServer = NoHttp.newRequestQueue();

    private WebHelper() {
    }

    /**
     * This method is synchronized, so two threads calling it for the first time cannot create two
     * queues.
     */
    public static synchronized WebHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WebHelper();
        }
        return instance;
    }

    public RequestQueue getCallServer() {
        return callServer;
    }

    public void post(String url, int what, boolean showdialog, CustomDialog dialog, HashMap params,
                     ResultCallback callback) {
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        // The entries of the map are added to the request as its parameters.
        request.add(params);
        // The dialog is passed on only when showdialog is true, so a dialog handed in with
        // showdialog false is never shown or dismissed.
        send(what, request, showdialog ? dialog : null, true, callback);
    }

    /** A GET whose reply has no code of the app: any HTTP success is passed on whole. */
    public void get(String url, boolean showdialog, CustomDialog dialog, ResultCallback callback) {
        send(0, NoHttp.createStringRequest(url, RequestMethod.GET), showdialog ? dialog : null, false, callback);
    }

    private void send(int what, Request<String> request, CustomDialog dialog, boolean envelope,
                      ResultCallback callback) {
        callServer.add(what, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                if (dialog != null) {
                    dialog.show();
                }
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String body = response.get();
                if (!envelope) {
                    callback.onSuccess(body);
                    return;
                }
                JSONObject reply;
                try {
                    reply = JSON.parseObject(body);
                } catch (RuntimeException e) {
                    callback.onError(body);
                    return;
                }
                // The comparison uses equals on Integer 0, so a missing code (null) counts as an
                // error instead of failing on unboxing: {"code":0} succeeds, while {"code":1} or
                // {} goes to onError.
                if (reply != null && Integer.valueOf(0).equals(reply.getInteger("code"))) {
                    callback.onSuccess(body);
                } else {
                    callback.onError(body);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                Exception e = response.getException();
                // String.valueOf turns a null exception message into the text "null" instead of
                // passing null.
                callback.onError(e != null ? String.valueOf(e.getMessage()) : response.get());
            }

            @Override
            public void onFinish(int what) {
                // The isShowing check skips dismiss for a dialog that has already been closed.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
