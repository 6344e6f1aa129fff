// Stand-in for com.yanzhenjie.nohttp:nohttp Request: a URL, a method, form parameters and the sign
// that RequestQueue.cancelBySign matches.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Request<T> {
    final String url;
    final RequestMethod method;
    final Map<String, String> params = new LinkedHashMap<>();
    Object cancelSign;

    protected Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public Request<T> add(Map<String, String> values) {
        for (Map.Entry<String, String> entry : values.entrySet()) {
            params.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return this;
    }

    public void setCancelSign(Object sign) {
        cancelSign = sign;
    }

    /** Turns the response body into the request's result type. */
    abstract T parse(String body);
}
