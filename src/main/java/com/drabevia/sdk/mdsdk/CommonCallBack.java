/*
 * Callback with a success result string and two failure forms, one with a message and one without.
 */
package com.drabevia.sdk.mdsdk;

/**
 * 请求结果回调，在工作线程上调用。
 */
public interface CommonCallBack {
    void onSuccess(String result);

    void onFailure(String message);

    void onFailure();
}
