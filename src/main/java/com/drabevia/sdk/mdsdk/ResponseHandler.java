/*
 * Adapts TaskListener: each response goes through the subclass's parse and then to onSuccess
 * together with the raw response, while bare errors are passed on with status code -1.
 */
package com.drabevia.sdk.mdsdk;

/**
 * 先解析应答，再交给 onSuccess；出错时带上状态码。
 */
abstract class ResponseHandler implements TaskListener {
    public abstract Object parse(AdResponse adResponse);

    public abstract void onError(int statusCode, Exception exception);

    public abstract void onSuccess(Object obj, AdResponse response);

    @Override
    public void onResponse(AdResponse response) {
        onSuccess(parse(response), response);
    }

    @Override
    public void onError(Exception exception) {
        onError(-1, exception);
    }
}
