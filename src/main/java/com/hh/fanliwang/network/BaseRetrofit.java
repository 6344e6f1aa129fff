/*
 * Builds and caches two Retrofit instances, one for the main API and one for event requests, each
 * on its own OkHttpClient. Each client has a 50 MB disk cache, a header interceptor, platform
 * hostname checks, and RxJava2 and Gson adapters. Each getter uses double-checked locking on the
 * class, so the first call builds the instance and later calls return the same one. Base URLs come
 * from system properties, with fallbacks. The header helpers read stored values from SPUtils each
 * time they are called.
 */
package com.hh.fanliwang.network;

import com.blankj.utilcode.util.SPUtils;
import com.hazz.baselibs.app.BaseApplication;
import com.hazz.baselibs.net.converter.GsonConverterBodyFactory;

import java.io.File;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class BaseRetrofit {

    /**
     * volatile is needed for the double-checked locking below, so another thread cannot see a
     * non-null reference before construction has finished.
     */
    private static volatile Retrofit retrofit;
    private static volatile Retrofit eventRetrofit;
    private static OkHttpClient client;

    /**
     * Returns a fresh map with device_id read from SPUtils at the moment of the call; the getters
     * call it only while building a client.
     */
    public static HashMap<String, Object> getRequestHeader() {
        HashMap<String, Object> headMaps = new HashMap<>();
        headMaps.put("imei", "1");
        headMaps.put("deviceId", SPUtils.getInstance().getString("device_id"));
        headMaps.put("systemOpt", "0");
        headMaps.put("User-Agent", "android");
        return headMaps;
    }

    /**
     * Like getRequestHeader, but it adds the stored token and leaves out imei and User-Agent.
     */
    public static HashMap<String, Object> getEventRequestHeader() {
        HashMap<String, Object> headMaps = new HashMap<>();
        headMaps.put("token", SPUtils.getInstance().getString("token"));
        headMaps.put("deviceId", SPUtils.getInstance().getString("device_id"));
        headMaps.put("systemOpt", "0");
        return headMaps;
    }

    /**
     * Returns a new empty mutable map on each call, so callers can add parameters without sharing
     * state.
     */
    public static HashMap<String, Object> getRequestParams() {
        return new HashMap<>();
    }

    /**
     * Builds the main API Retrofit lazily, with 10-second connect, read and write timeouts. OkHttp
     * does not retry after a connection failure, so such a failure reaches the observer's onError.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            // The outer check skips the lock once the instance exists. The inner check stops a
            // second thread that also saw null from building a second instance.
            synchronized (BaseRetrofit.class) {
                if (retrofit == null) {
                        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                        // At level NONE the logging interceptor passes requests through without
                        // logging anything.
                        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                        File cacheLocation = new File(BaseApplication.getContext().getCacheDir(), "cache");
                        // 50 * 1024 * 1024 = 52,428,800 bytes is the cache's maximum size. Its
                        // "cache" folder is separate from the event client's "event_cache",
                        // because two Cache objects should not share one directory.
                        Cache cache = new Cache(cacheLocation, 50 * 1024 * 1024);
                        client = new OkHttpClient.Builder()
                                .addInterceptor(interceptor)
                                .addInterceptor(new HeaderInterceptor(getRequestHeader()))
                                .hostnameVerifier(new DefaultRulesHostnameVerifier())
                                .cache(cache)
                                .connectTimeout(10, TimeUnit.SECONDS)
                                .readTimeout(10, TimeUnit.SECONDS)
                                .writeTimeout(10, TimeUnit.SECONDS)
                                .retryOnConnectionFailure(false)
                                .build();
                    retrofit = new Retrofit.Builder()
                            .baseUrl(System.getProperty("fanliwang.api.url", "https://web.shop.example/"))
                            .client(client)
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(GsonConverterBodyFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }

    /**
     * Same pattern as getRetrofit, but with 15-second timeouts, its own cache folder and a
     * separate base URL property.
     */
    public static Retrofit getEventRetrofit() {
        if (eventRetrofit == null) {
            synchronized (BaseRetrofit.class) {
                if (eventRetrofit == null) {
                        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                        File cacheLocation = new File(BaseApplication.getContext().getCacheDir(), "event_cache");
                        Cache cache = new Cache(cacheLocation, 50 * 1024 * 1024);
                        client = new OkHttpClient.Builder()
                                .addInterceptor(interceptor)
                                .addInterceptor(new HeaderInterceptor(getRequestHeader()))
                                .hostnameVerifier(new DefaultRulesHostnameVerifier())
                                .cache(cache)
                                .connectTimeout(15, TimeUnit.SECONDS)
                                .readTimeout(15, TimeUnit.SECONDS)
                                .writeTimeout(15, TimeUnit.SECONDS)
                                .retryOnConnectionFailure(false)
                                .build();
                    eventRetrofit = new Retrofit.Builder()
                            .baseUrl(System.getProperty("fanliwang.event.url", "https://news.shop.example/"))
                            .client(client)
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(GsonConverterBodyFactory.create())
                            .build();
                }
            }
        }
        return eventRetrofit;
    }

    /*
     * 默认信任所有的证书
     */
    private static class TrustAllCerts implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /*
     * 按系统默认规则校验主机名
     */
    private static class DefaultRulesHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Delegates each check to the platform's default verifier, so a hostname passes only
            // when the standard rules match it against the session's certificate.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    /*
     * 使用信任所有证书的TrustManager创建SSLSocketFactory
     */
    private static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new TrustAllCerts()},
                    new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        } catch (Exception ignored) {
        }

        return sSLSocketFactory;
    }
}
