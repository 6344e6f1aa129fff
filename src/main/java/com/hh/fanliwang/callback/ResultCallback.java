package com.hh.fanliwang.callback;

/**
 * Answer of one request sent through WebServer: onSuccess gets the whole reply when its code is
 * 0, onError gets the whole reply for any other code, or the failure's message.
 */
public interface ResultCallback {
    void onSuccess(String result);

    void onError(String error);
}
