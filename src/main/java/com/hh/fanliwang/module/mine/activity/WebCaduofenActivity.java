/*
 * Shows a web page whose address is fetched from the server, and lets that page open a native
 * share dialog. The type extra picks which page key getBankUrl is asked for, and the returned URL
 * is loaded after init has configured the WebView. A Chrome client copies the page title and load
 * progress into the header and progress bar, and a view client keeps http and https links inside
 * the view. The page reaches native code through the "android" JavaScript object, whose
 * showInterface parses a method name and passes its parameters to showShareDialog on the UI
 * thread.
 */
package com.hh.fanliwang.module.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hh.fanliwang.app.BaseActivity;
import com.hh.fanliwang.network.XZBaseObserver;
import com.hh.fanliwang.network.entity.ShareBankBean;
import com.hh.fanliwang.network.entity.WebNativeBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;
import com.hh.fanliwang.widget.share.ShareBankDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import iwangzha.com.novel.R;

public class WebCaduofenActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIVBack;
    /**
     * This id comes from com.drabevia.sdk.mdsdk.R, and iv_back from iwangzha.com.novel.R. The binding
     * class resolves both through com.hh.fanliwang.R, so the values must match.
     */
    @BindView(com.drabevia.sdk.mdsdk.R.id.tv_title)
    TextView mTvTitle;
    @BindView(com.hh.fanliwang.R.id.web_view)
    WebView mWebView;
    @BindView(com.hh.fanliwang.R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * 0 requests the apply-list page, and any other value requests the order-list page.
     */
    private int type;

    @Override
    protected void getIntent(Intent intent) {
        type = intent.getIntExtra("type", 0);
    }

    @Override
    protected int getLayoutId() {
        return com.hh.fanliwang.R.layout.activity_kaduofen;
    }

    @Override
    protected void init() {
        // The title starts empty and is filled in by onReceivedTitle once the page reports a
        // title.
        mTvTitle.setText("");
        mWebView.setVerticalScrollBarEnabled(false);
        try {
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setTextZoom(100);
        } catch (NullPointerException e) {

        }
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //打开本地缓存提供JS调用,至关重要
        mWebView.getSettings().setDomStorageEnabled(true);
        // 设置可以访问文件
        mWebView.getSettings().setAllowFileAccess(true);
        // 使用缓存
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启APP缓存
        mWebView.getSettings().setAppCacheEnabled(true);
        // The app cache lives in a private app directory and is capped at 10 MB (1024 * 1024 * 10
        // bytes).
        String cacheDirPath = getApplicationContext().getDir("cache", MODE_PRIVATE).getPath();
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 10);
        mWebView.getSettings().setAppCachePath(cacheDirPath);
        mWebView.getSettings().setDatabaseEnabled(true);

        mWebView.addJavascriptInterface(new JavaScriptInterface(this), "android");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mTvTitle != null && !StringUtils.isEmpty(title)) {
                    mTvTitle.setText(title);
                }
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
                // When the page outgrows the cache, the quota is raised to twice the size needed;
                // for example, a request for 12 MB gives 24 MB.
                quotaUpdater.updateQuota(requiredStorage * 2);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar == null) {
                    return;
                }
                // At 100 the bar is hidden; any lower value shows it again, so a new page load
                // brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that do not start with http (a test that also covers https) return false,
                // so the WebView handles them itself; web links are loaded into this same view.
                if (!(url.startsWith("http") | url.startsWith("https"))) {
                    return false;
                } else {
                    view.loadUrl(url);
                    return true;
                }
            }
        });

        // The URL is requested only after the WebView is set up, because onSuccess loads it
        // straight into mWebView.
        request();
        initListener();
    }

    private void request() {
        RetrofitUtils.getHttpService()
                .getBankUrl(type == 0 ? "applyListPageUrl" : "orderListPageUrl")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XZBaseObserver<String>(null, this) {
                    @Override
                    public void onSuccess(String data) {
                        mWebView.loadUrl(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean showNetError) {

                    }
                });
    }

    private void initListener() {
        // The back icon steps back through the web history first and leaves the activity only when
        // no history remains.
        mIVBack.setOnClickListener(v -> {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                onBackPressed();
            }
        });
    }


    private void showShareDialog(String data) {
        // The params string is itself JSON, parsed here into the share data that the dialog shows.
        ShareBankBean bean = new Gson().fromJson(data, ShareBankBean.class);
        ShareBankDialog.getInstance(this).setData(bean).show();
        LogUtils.dTag("kaduofen", data);
    }

    private ShareParams getShareParams(ShareBankBean bean) {
        // 设置分享参数
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(bean.title);
        shareParams.setText(bean.info);
        shareParams.setUrl(bean.click_url);
        shareParams.setImageUrl(bean.pic_url);
        return shareParams;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // The WebView is stopped and emptied before destroy, which has to come last because
            // the view cannot be used afterwards.
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    class JavaScriptInterface {

        Activity context;
        /**
         * Holds the activity so that work can be posted onto its UI thread.
         */
        public JavaScriptInterface(Activity context) { this.context = context; }

        @JavascriptInterface
        public void showInterface(String data) {
            // WebView calls this on a background thread, so blank input is dropped here and the
            // rest is handed to the UI thread.
            if(!StringUtils.isTrimEmpty(data)) {
                context.runOnUiThread(() -> {
                    WebNativeBean bean;
                    try {
                        bean = new Gson().fromJson(data, WebNativeBean.class);
                    } catch (JsonSyntaxException e) {
                        LogUtils.e(e);
                        return;
                    }
                    String method = bean.method;
                    if(!StringUtils.isTrimEmpty(method)) {
                        // Only showShareKDF is recognised; any other method name does nothing.
                        switch (method) {
                            case "showShareKDF":
                                showShareDialog(bean.params);
                                break;
                        }
                    }
                });
            }
        }
    }
}
