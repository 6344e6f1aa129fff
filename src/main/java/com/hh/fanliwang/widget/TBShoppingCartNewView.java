/*
 * Hosts a WebView on the Taobao mobile cart page and reads data from it with an injected script.
 * init writes the stored cookie for the cart URL back into the cookie store, enables JavaScript,
 * loads the page, registers the nplusapp bridge and sets the page client. When the cart page first
 * finishes loading, the script is read from a local file or the assets folder and run; on KitKat
 * and later its return value goes to getJsData. The page script can also call
 * nplusapp.favouriateCon, which forwards a string array to the CallBack set through setCallBack.
 */
package com.hh.fanliwang.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.hh.fanliwang.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class TBShoppingCartNewView extends FrameLayout {
    private WebView mWebView;
    /**
     * Script text read when the cart page finishes loading.
     */
    private String jsStr;
    /**
     * Receives arrays pushed from the page through the bridge; while it is null, those arrays are
     * dropped.
     */
    private CallBack mCallBack;

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public TBShoppingCartNewView(Context context) {
        this(context, null);
    }

    public TBShoppingCartNewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TBShoppingCartNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("JavascriptInterface")
    private void init(Context context) {
        inflate(context, R.layout.tb_collection_data, this);
        mWebView = findViewById(R.id.wv_collection);
        String url = "https://h5.m.taobao.com/mlapp/cart.html";
        CookieManager cookieManager = CookieManager.getInstance();

        // The cookie already stored for the cart URL, or null if there is none; it is written back
        // below with cookies accepted.
        String cookieStr = cookieManager.getCookie(url);
        WebSettings webSettings = mWebView.getSettings();
        //打开js支持
        mWebView.getSettings().setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        //cookie同步
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager1 = CookieManager.getInstance();

        if (cookieManager1 != null) {
            cookieManager1.setAcceptCookie(true);
            cookieManager1.setCookie(url, cookieStr);
            // Only whether a cookie exists is logged, never its value.
            LogUtils.d("cookie---" + (cookieStr == null ? "null" : "[hidden]"));
        }
        CookieSyncManager.getInstance().sync();

        Map<String, String> additionalHttpHeaders = new HashMap<String, String>();
        additionalHttpHeaders.put("Connection", "Keep-Alive");
        additionalHttpHeaders.put("Cookie", cookieStr);

        //设置是否启用js
        webSettings.setJavaScriptEnabled(true);


        mWebView.loadUrl(url);


        // Exposes MyInterface to page scripts as window.nplusapp; only its @JavascriptInterface
        // methods can be called.
        mWebView.addJavascriptInterface(new MyInterface(this), "nplusapp");

        mWebView.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same WebView instead of going to a browser or
                // another app.
                LogUtils.d("shouldOverrideUrlLoading---" + url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only the cart page triggers injection; other pages, such as a login step, finish
                // here and return.
                if (url == null || !url.startsWith("https://h5.m.taobao.com/mlapp/cart.html")) {
                    return;
                }
                // Replacing the client removes this callback, so the script runs once even if the
                // page reloads, and later navigations get default handling.
                mWebView.setWebViewClient(new WebViewClient());
                mWebView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                        return super.onJsAlert(view, url, message, result);
                    }
                });

                try {
                    InputStream inputStream = null;
                    // A file with this name, resolved against the process working directory, takes
                    // precedence over the bundled asset www/fetchAliCartDatanew.js.
                    if (new File("" + "fetchAliCartDatanew.js").exists()) {//如果有本地文件，读本地文件
                        inputStream = new FileInputStream("" + "fetchAliCartDatanew.js");
                    } else {
                        inputStream = context.getAssets().open("www/" + "fetchAliCartDatanew.js");
                    }
                    byte[] buffer = new byte[1024];
                    //创建ByteArrayOutputStream
                    ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
                    int read = -1;
                    // Copies the stream in 1KB chunks; toString decodes the bytes with the
                    // platform default charset.
                    while ((read = inputStream.read(buffer)) != -1) {
                        arrayOutputStream.write(buffer, 0, read);
                    }
                    jsStr = arrayOutputStream.toString();
                    inputStream.close();
                    arrayOutputStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // evaluateJavascript returns the script's final value as a JSON-encoded
                    // string, which is handed to getJsData.
                    mWebView.evaluateJavascript(jsStr, result -> {
                        LogUtils.d("evaluateJavascript---" + result);
                        getJsData(result);
                    });

                } else {
                    // Before KitKat the script runs as a javascript: URL, which returns no value,
                    // so getJsData is not called.
                    mWebView.loadUrl("javascript:" + jsStr);
                }
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }


        });
    }

    private void getJsData(String jsonData) {
    }

    class MyInterface {
        private TBShoppingCartNewView mCartNewView;

        public MyInterface(TBShoppingCartNewView cartNewView) {
            this.mCartNewView = cartNewView;
        }

        /**
         * Bridge methods run on a WebView background thread, not the main thread, so the callback
         * must post any UI work itself.
         */
        @JavascriptInterface
        public void favouriateCon(String[] s, String s1) {
            LogUtils.d(s + "---");// 由页面JS通过nplusapp调用
            // A null array or a missing callback drops the call.
            if (s != null && mCartNewView.mCallBack != null) {
                mCartNewView.mCallBack.callBack(s);
            }
        }
    }

    public interface CallBack {
        void callBack(String[] s);
    }

    public interface Test {
        void onResult(String[] result);
    }
}
