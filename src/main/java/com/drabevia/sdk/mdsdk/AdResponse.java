/*
 * Holds a server reply's message and status code; the headers passed to the constructor are not
 * stored.
 */
package com.drabevia.sdk.mdsdk;

import java.util.Map;

/**
 * 接口应答：code 为 1 表示成功，msg 为说明。
 */
class AdResponse {
    private final String msg;
    private final int code;

    AdResponse(String msg, Map<String, String> headers, int code) {
        this.msg = msg;
        this.code = code;
    }

    int getCode() {
        return code;
    }

    String getMsg() {
        return msg;
    }
}
