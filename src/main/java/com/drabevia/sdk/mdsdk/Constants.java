/*
 * Holds the keys used to read SDK settings and preferences, the API base address, and a host value
 * read from the mdsdk.host system property that defaults to empty.
 */
package com.drabevia.sdk.mdsdk;

/**
 * SDK 的常量与接口地址。
 */
public class Constants {
    static final String CID_KEY = "mdtec_cid";
    static final String SECRET_KEY = "mdtec_secret";
    static final String SIGN_KEY = "mdtec_sign";
    static final String PREF_NAME = "mdtec_sdk";
    static final String SP_NAME = "mdtec_market";
    static final String API = "https://api.sample-ads.example";
    /**
     * 接口服务器，如 "http://127.0.0.1:8080"：不为空时，所有发往 (test-)api.sample-ads.example 的请求改发到这里。
     * 默认取系统属性 mdsdk.host，未设置时用代码中的地址。
     */
    public static String host = System.getProperty("mdsdk.host", "");

    /**
     * Returns the base address plus a path ending in token=, so the caller appends the token
     * value.
     */
    static String getApiUrl() {
        return API + "/api/ads/appismy?token=";
    }
}
