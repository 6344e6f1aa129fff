package com.hh.fanliwang.network;

import com.hh.fanliwang.network.api.UserSession;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts the given headers on every request, and the signed-in user's token (read per request,
 * so a login or logout takes effect at once) as header "token".
 */
public class HeaderInterceptor implements Interceptor {

    private final Map<String, Object> headers;

    public HeaderInterceptor(Map<String, Object> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, Object> header : headers.entrySet()) {
            if (header.getValue() != null) {
                builder.header(header.getKey(), String.valueOf(header.getValue()));
            }
        }
        if (UserSession.isLogin()) {
            builder.header("token", UserSession.getToken());
        }
        return chain.proceed(builder.build());
    }
}
