/*
 * Builds a Tencent X5 WebView that sets its page settings and client callbacks at construction and
 * offers a JavaScript bridge named "android" to pages. Bridge calls to showInterface are parsed
 * from JSON and handed on as a Message to the WebHandle made by addJavascriptInterface. Until that
 * call, and again after destroy, those calls are dropped. Every navigation passes through
 * skipScheme: weixin links and matching payment pages are handled first, then the product-detail
 * custom scheme, then non-http URLs launched as intents. Plain http and https URLs load in the
 * view itself. destroy clears the handler's queue before it tears the view down.
 */
package com.hh.fanliwang.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hh.fanliwang.app.BaseActivity;
import com.hh.fanliwang.app.BaseFragment;
import com.hh.fanliwang.module.taocoupon.activity.WebContentActivity;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.WebNativeBean;
import com.kongzue.dialog.v2.WaitDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.bugly.crashreport.crash.h5.H5JavaScriptInterface;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class XwebView extends WebView {

    private static final String TAG = XwebView.class.getSimpleName();

    /**
     * Stays null until one of the addJavascriptInterface overloads runs, and is null again after
     * destroy; jsAndMethod checks it before each send.
     */
    private WebHandle mHandler;

    public XwebView(Context context) {
        this(context, null);
    }

    public XwebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so inflated and code-built views get the same
     * settings and clients, with settings applied before the clients are set.
     */
    public XwebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebSetting();
        initWebView();
    }

    /**
     * 初始化webView
     */
    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        // 设置滚动条
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // This client sends each navigation request through skipScheme.
        setWebViewClient(new MyWebClient());
        setWebChromeClient(new MyWebChromeClient());
    }

    /**
     * 注入xwebView
     * @param activity
     */
    public void addJavascriptInterface(BaseActivity activity) {
        // The handler is created before the bridge object is injected, so a page never reaches a
        // bridge whose handler is missing. Calling this again replaces the handler and injects a
        // new bridge object under the same name.
        mHandler = new WebHandle(activity, this);
        addJavascriptInterface(new MyInterface(), "android");
    }

    /**
     * 注入xwebView
     * @param fragment
     */
    public void addJavascriptInterface(BaseFragment fragment) {
        // Same as the activity overload, but the handler is built around a fragment.
        mHandler = new WebHandle(fragment, this);
        addJavascriptInterface(new MyInterface(), "android");
    }

    /**
     * 配置webView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSetting() {
        WebSettings settings = getSettings();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许混合内容
            settings.setMixedContentMode(0);
            // 关闭WebView调试
            WebView.setWebContentsDebuggingEnabled(false);
        }
        // js功能
        settings.setJavaScriptEnabled(true);
        // 设置字体缩放比
        settings.setTextZoom(100);
        // 支持缩放
        settings.setSupportZoom(true);
        // 是否使用webView内置的缩放组件，由浮动在窗口上的缩放控制和手势缩放控制组成，默认false
        settings.setBuiltInZoomControls(false);
        // 自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 加载的页面页面将被缩放以适应目标
        settings.setUseWideViewPort(true);
        // 加载页面至少适应屏幕宽度
        settings.setLoadWithOverviewMode(true);
        // 多窗口
        settings.setSupportMultipleWindows(false);
        // 设置编码格式
        settings.setDefaultTextEncodingName("UTF-8");
        //是否允许在WebView中访问内容URL，Content Url 默认允许访问，默认true
        settings.setAllowContentAccess(true);
        //是否允许在WebView中访问文件，默认true
        settings.setAllowFileAccess(true);
        //是否允许通过 file url 加载的 Javascript 读取其他的本地文件 ，Android 4.1 前默认允许，Android 4.1 及以后默认禁止。
        // 是否允许通过 file url 加载的 Javascript 可以访问其他的源，包括其他的文件和 http，https 等其他的源
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        //是否阻止加载网络图片  协议http or https
        // 有时应用程序可能希望推迟图像的加载,以便在页面解析内容之后再执行此操作。将其设置为true可以阻止来自网络的图像,不包括内容
        settings.setBlockNetworkImage(false);
        //H5本地存储,开启DOM形式存储，默认false，
        // 需要留意的是，一旦打开DomStorage,那么在创建WebView时最好单独设置一个db文件存储路径，
        // 否则在5.0以下设备上可能触发html5 Web Storage Err
        settings.setDomStorageEnabled(true);
        // 缓存优先, 默认LOAD_DEFAULT(无网络，未过期可以加载，过期优先从网络获取)，
        // LOAD_NORMAL(命中优先缓存并更新缓存内容，不管网络好坏都不变)，
        // LOAD_CACHE_ONLY(只获取缓存)，LOAD_NO_CACHE(不使用缓存)，
        // LOAD_CACHE_ELSE_NETWORK(只要本地有无论是否过期优先加载，其他情况路由走)
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //开启前端js站内和站外的跳转问题
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //浏览器user-Agent
        settings.setUserAgentString(getSettings().getUserAgentString() + "taoxiaocheng");
        // 加载图片
        settings.setLoadsImagesAutomatically(true);
    }

    @Override
    public WebHandle getHandler() {
        // Overrides View.getHandler, so callers get the WebHandle, or null before injection or
        // after destroy, instead of the view's own UI handler.
        return mHandler;
    }

    /**
     * 系统JS交互
     */
    private class MyInterface {

        /**
         * 提供给页面调用方法 method params
         * @param webNativeBeanStr
         */
        @JavascriptInterface
        public void showInterface(final String webNativeBeanStr) {
            try {
                LogUtils.d(webNativeBeanStr);
                // Gson returns null for null or empty input, and jsAndMethod then throws
                // NullPointerException on bean.method, which is caught here. Malformed JSON raises
                // JsonSyntaxException and is only logged.
                WebNativeBean bean = new Gson().fromJson(webNativeBeanStr, WebNativeBean.class);
                jsAndMethod(bean);

            } catch (NullPointerException | JsonSyntaxException e) {
                LogUtils.e(e);
            }
        }

        /**
         * 检测应用是否安装(注：根据包名判断)
         * @param packageName 包名
         */
        @JavascriptInterface
        public void CheckInstall(final String packageName) {
            // The install check runs on the bridge's calling thread; only the reply loadUrl is
            // posted to the UI thread. For example, an installed package makes the page run
            // CheckInstall_Return(1), and a missing one runs CheckInstall_Return(0).
            boolean isInstall = AppUtils.isAppInstalled(packageName);
            XwebView.this.post(() -> {
                String js = new StringBuilder().append("javascript:CheckInstall_Return(")
                        .append(isInstall ? "1)" : "0)").toString();
                XwebView.this.loadUrl(js);
            });
        }

        /**
         * 启动App(注：根据包名启动)
         * @param packageName 包名
         */
        @JavascriptInterface
        public void OpenAPP(String packageName) {
            AppUtils.launchApp(packageName);
        }

        /**
         * 客户端实现下载扫传的URL地址
         * @param apkUrl apk路径
         */
        @JavascriptInterface
        public void InstallAPP(String apkUrl) {
            // Only a WebContentActivity host can download; in any other context the call does
            // nothing.
            if (getContext() instanceof WebContentActivity) {
                WebContentActivity activity = (WebContentActivity) getContext();
                activity.downloadCplApk(apkUrl);
            }
        }

        /**
         * 在当前webView中加载页面
         * @param url 地址
         */
        @JavascriptInterface
        public void Browser(String url) {
            // Posted because bridge calls arrive off the UI thread, while loadUrl is called here
            // from the view's thread.
            XwebView.this.post(() -> {
                XwebView.this.loadUrl(url);
            });
        }
    }

    /**
     * handle 交互处理
     * @param bean
     */
    private void jsAndMethod(WebNativeBean bean) {
        // A bridge call after destroy, or before a handler exists, is dropped silently.
        if (null == mHandler) {
            return;
        }
        // The three bean strings travel in a Bundle under the keys method, params and callback.
        // The message's what field is left at 0, so the handler must tell calls apart by the
        // method string.
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("method", bean.method);
        bundle.putString("params", bean.params);
        bundle.putString("callback", bean.callback);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * 系统webViewClient
     *一个加载html的View，你可以设置WebViewClient来帮助WebView处理各种通知，比如：错误、表单提交等等。你也可以通过WebChromeClient处理Javascript的对话框、设置响应js 的Alert()函数
     */
    @SuppressWarnings("deprecation")
    public class MyWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            LogUtils.dTag(TAG, "shouldOverrideUrlLoading", url);
            // Returning true stops the view from loading the URL itself.
            return skipScheme(url);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // The view is made visible on every finished load, including redirects, and any wait
            // dialog still showing is closed.
            webView.setVisibility(VISIBLE);

            WaitDialog.dismiss();
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // Load errors are only logged, with no error page and no retry.
            int code = webResourceError.getErrorCode();
            String message = webResourceError.getDescription().toString();
            LogUtils.eTag(TAG, code, message);
        }
    }

    /**
     * 系统webChrome
     */
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            super.onConsoleMessage(consoleMessage);
            LogUtils.w(consoleMessage.message());
            // Returning false after logging leaves the default console handling in place.
            return false;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            try {
                // Registers a new Bugly JavaScript monitor adapter on every progress update. Any
                // exception is swallowed so monitoring can never interrupt page loading.
                CrashReport.setJavascriptMonitor(setBugly(), true);
            } catch (Exception e) {}

            super.onProgressChanged(view, newProgress);
        }

    }

    /**
     * 自定义链接跳转事件：过滤微信、H5 js内容从第三方链接跳转app
     * @param url
     * @return 返回true 拦截，自定义跳转。返回false 忽略，使用系统网页跳转机制
     */
    private boolean skipScheme(String url) {
        // 跳至微信客户端
        if (skipSchemeWx(url)) {
            // The weixin check runs first, so those URLs never reach the product or intent
            // branches.
            return true;
        }
        // 跳至商品详情
        if (isSchemeCommodityDetail(url)) {
            // Returns true even when parsing fails, so a product-scheme URL is never loaded as a
            // page.
            return parseCommodityScheme(url);
        }
        // 自定义链接跳转事件
        if (!url.startsWith("http")) {
            try {
                if (url.startsWith("intent://")) {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);

                    getContext().startActivity(intent);
                } else {
                    // Any other non-http scheme is opened with ACTION_VIEW in a new task.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    getContext().startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, such as no app handling the intent, shows this toast, and the URL
                // is still reported as handled.
                ToastUtils.showShort("您所打开的第三方App未安装！");
            }
            return true;
        } else {
            // The "http" prefix also matches https, so both load normally in the view.
            return false;
        }
    }

    /**
     * 跳至微信客户端
     * @param url
     * @return
     */
    private boolean skipSchemeWx(String url) {
        if (url.startsWith("weixin://")) {
            Skip.skipSchemeApp(getContext(), url, "未检测到微信客户端，请安装后重试。");
            return true;
        } else if (url.contains("https://wx.tenpay.com")){
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", "http://api.recharge.example/");
            loadUrl(url, extraHeaders);
            return true;
        }
        return false;
    }

    /**
     * 跳至商品详情 beixiang.txc://aaa/b?goodsId=1&aaa=100
     * @param url
     * @return
     */
    private boolean isSchemeCommodityDetail(String url) {
        // A match anywhere in the URL counts, even inside the query of an http URL, and this check
        // runs before the http test.
        return url.contains("//beixiang.txc");
    }

    /**
     * 获取商品详情 并 跳转
     * @param url
     */
    private boolean parseCommodityScheme(String url) {
        HashMap<String, String> commodityMap = getSchemeCommdodityData(url);
        if (url.contains("goodsDetail") && commodityMap != null) {
            CommodityListBean commodityListBean = new CommodityListBean();
            try {
                // A missing goodsId makes Long.valueOf(null) throw NumberFormatException, and so
                // does a non-numeric goodsId; in both cases nothing opens.
                commodityListBean.setNumIid(Long.valueOf(commodityMap.get("goodsId"))); //商品ID
            } catch (NumberFormatException e) {
                LogUtils.e(e);
                return true;
            }
            commodityListBean.setTitle(commodityMap.get("goodsTitle"));     //商品名称
            // 跳转到商品详情界面
            Skip.skipCommodityDetail(getContext(), commodityListBean, 2);
        }
        return true;
    }

    /**
     * 获取url中的参数。 beixiang.txc://aaa/b?goodsId=1&aaa=100
     * @param url
     * @return
     */
    private HashMap<String, String> getSchemeCommdodityData(String url) {
        // Blank URLs and URLs without a query give null, and the caller then opens nothing.
        if (StringUtils.isTrimEmpty(url) || !url.contains("?")) return null;

        // 是否带有参数
        String[] splitResult = url.split("\\?");     // goodsDetailbeixiang.txc://aaa/b?goodsId=1&aaa=100
        if (splitResult.length <= 1) return null;

        // 拆分参数
        String[] splitValue = splitResult[1].split("&");
        // A query of only "&" splits into an empty array, so this returns null.
        if (splitValue.length > 0) {
            HashMap<String, String> map = new HashMap<>();
            for (String s : splitValue) {
                // Only the first two '=' pieces count, so k=a=b maps k to "a". A repeated key
                // keeps its last value. URLDecoder turns '+' into a space and decodes %XX escapes.
                String[] key_value = s.split("=");      // [goodsId, 1]
                // 参数无值时记为空串
                map.put(key_value[0], key_value.length > 1 ? URLDecoder.decode(key_value[1]) : "");
            }
            return map;
        }
        return null;
    }

    @Override
    public void destroy() {
        // Pending messages are removed and the handler is nulled first, so queued or later bridge
        // calls cannot reach the host after teardown.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        stopLoading();
        // JavaScript is switched off and history and content are cleared before the X5 view is
        // destroyed.
        getSettings().setJavaScriptEnabled(false);
        clearHistory();
        clearView();
        removeAllViews();
        super.destroy();
    }

    /**
     * 错误上报bugly平台 （QQ ）
     */
    private CrashReport.WebViewInterface setBugly() {
        // Adapter that lets Bugly's JavaScript monitor read this view's URL and content
        // description, toggle JavaScript, load URLs and inject its own interface; each method
        // delegates to the enclosing view.
        return new CrashReport.WebViewInterface() {
            @Override
            public String getUrl() {
                return XwebView.this.getUrl();
            }

            @Override
            public void setJavaScriptEnabled(boolean b) {
                getSettings().setJavaScriptEnabled(b);
            }

            @Override
            public void loadUrl(String s) {
                XwebView.this.loadUrl(s);
            }

            @Override
            public void addJavascriptInterface(H5JavaScriptInterface h5JavaScriptInterface, String s) {
                XwebView.this.addJavascriptInterface(h5JavaScriptInterface, s);
            }

            @Override
            public CharSequence getContentDescription() {
                return XwebView.this.getContentDescription();
            }
        };
    }
}
