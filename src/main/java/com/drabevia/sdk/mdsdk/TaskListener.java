/*
 * Receives either a parsed server response or the exception that ended the request.
 */
package com.drabevia.sdk.mdsdk;

/**
 * 接口应答回调。
 */
interface TaskListener {
    void onResponse(AdResponse response);

    void onError(Exception exception);
}
