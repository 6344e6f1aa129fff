/*
 * Maps request errors to ServerExceptions whose message is ready to show the user. handleException
 * tests the throwable's type in a fixed order and returns on the first match.
 */
package com.hazz.baselibs.net.exception;

import android.accounts.NetworkErrorException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

/**
 * A request failure with the message the user is shown.
 */
public class ServerException extends RuntimeException {

    public ServerException(String message) {
        super(message);
    }

    /**
     * Turns any error of a request into a ServerException with a readable message.
     */
    public static ServerException handleException(Throwable e) {
        // An error that is already mapped passes through unchanged and keeps its message.
        if (e instanceof ServerException) {
            return (ServerException) e;
        }
        if (e instanceof SocketTimeoutException || e instanceof TimeoutException) {
            return new ServerException("网络连接超时,请稍后再试");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException
                || e instanceof NetworkErrorException) {
            return new ServerException("网络异常,请检查网络连接");
        }
        if (e instanceof HttpException) {
            // The HTTP status is shown in the text, so a 500 reply reads 服务器异常(500).
            return new ServerException("服务器异常(" + ((HttpException) e).code() + ")");
        }
        if (e instanceof JsonParseException) {
            return new ServerException("数据解析异常");
        }
        // Any other throwable, or a null one, since instanceof is false for null, gets the generic
        // message.
        return new ServerException("请求失败,请稍后再试");
    }
}
