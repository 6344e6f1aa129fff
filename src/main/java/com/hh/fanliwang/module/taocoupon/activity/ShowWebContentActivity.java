/*
 * Shows a web page from the "url" extra and, on product detail pages, offers a coupon search and
 * then buy and share actions. onPageStarted spots detail pages, takes the item id from the URL's
 * "&id=" parameter into nummId, and onReceivedTitle stores a cleaned page title in titleText.
 * Tapping tv_bottom while logged in sends both to getBindPid, and the returned bindBean drives the
 * earnings text, the buy action and the share screen. The bottom area switches between the search
 * prompt, the buy/share bar and hidden, through setTvSeacherVisible and setSeacherGone. Back steps
 * through web history first, and onDestroy disposes the request and destroys the web view.
 */
package com.hh.fanliwang.module.taocoupon.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseActivity;
import com.hh.fanliwang.module.auth.LoginActivity;
import com.hh.fanliwang.network.api.HttpMap;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.repository.RetrofitUtils;
import com.hh.fanliwang.utils.TbUtils;
import com.hh.fanliwang.utils.XwebView;
import com.hh.fanliwang.widget.TitleView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ShowWebContentActivity extends BaseActivity {
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.title_view)
    TitleView mTitleView;
    @BindView(R.id.tv_top)
    TextView mTvTop;
    @BindView(R.id.tv_bottom)
    TextView mTvSeacher;
    @BindView(R.id.ll_buy)
    LinearLayout mLayoutShare;
    private XwebView mXwebView;
    private String url;
    /**
     * URL of the current detail page with "&" appended, or "" after leaving one; non-empty also
     * makes onReceivedTitle strip the title suffix.
     */
    private String detailUrl;
    /**
     * Digits-only item id from the last detail page; it is not cleared when a non-detail page
     * loads.
     */
    private String nummId;
    /**
     * Null until a getBindPid call succeeds; read by the buy and share actions.
     */
    private CommodityListBean bindBean;
    private String titleText;
    private Disposable disposable;

    @Override
    protected void getIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        url = bundle.getString("url");
    }

    /**
     * Always shows the top text. With VISIBLE, the search button shows and the buy/share bar
     * hides; with GONE (used after bind data arrives), the reverse.
     */
    public void setTvSeacherVisible(int visibility) {
        mTvTop.setVisibility(View.VISIBLE);
        mTvSeacher.setVisibility(visibility);
        mLayoutShare.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Hides all three and restores the search prompt for the next detail page.
     */
    public void setSeacherGone() {
        mTvTop.setVisibility(View.GONE);
        mTvSeacher.setVisibility(View.GONE);
        mLayoutShare.setVisibility(View.GONE);
        mTvTop.setText("请点击底部按钮“搜券”");
    }

    @OnClick({R.id.tv_bottom, R.id.tv_share, R.id.tv_buy})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_buy://购买
                skipTicket();
                break;
            case R.id.tv_share://分享

                // When not logged in, the share tap does nothing.
                if (UserSession.isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", bindBean);
                    startActivity(ShareImageActivity.class, bundle);
                }
                break;
            case R.id.tv_bottom:
                if (!UserSession.isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // Both values come from page callbacks, so a tap before the id or title has
                // arrived only asks the user to wait.
                if (StringUtils.isTrimEmpty(nummId) || StringUtils.isTrimEmpty(titleText)) {
                    ToastUtils.showShort("请稍后");
                    return;
                }
                getCommodityData();
                break;
        }
    }

    private void getCommodityData() {
        // The request runs on an io thread and the result is handled on the main thread, because
        // it updates views.
        disposable = RetrofitUtils.getHttpService()
                .getBindPid(HttpMap.setBindData(Long.valueOf(nummId), titleText))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.isSuccessFul()) {
                        bindBean = bean.getData();
                        mTvTop.setText("预估收益:¥" + bindBean.getProfitable());
                        // Swaps the search button for the buy/share bar now that bind data exists.
                        setTvSeacherVisible(View.GONE);
                    } else {
                        LogUtils.e(bean.getCode() + "--" + bean.getDesc());
                    }
                }, throwable -> {
                });
    }

    private void skipTicket() {
        // Prefers the coupon share URL and falls back to the plain item URL when the coupon URL is
        // empty or blank.
        String shareUrl = StringUtils.isTrimEmpty(bindBean.getCouponShareUrl()) ? bindBean.getUrl() : bindBean.getCouponShareUrl();
        TbUtils.getInstance().skipTicket(this, shareUrl);
    }

    @Override
    protected void init() {
        mXwebView = new XwebView(this);
        mFrameLayout.addView(mXwebView);
        HashMap<String, String> extraHeaders = new HashMap<String, String>();
        // The device id header goes only with this first load; later navigations inside the page
        // do not carry it.
        extraHeaders.put("device_id", DeviceUtils.getAndroidID());
        mXwebView.loadUrl(url, extraHeaders);
        mTitleView.setListener(v -> onBackPressed());

        mXwebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap bitmap) {
                super.onPageStarted(view, pageUrl, bitmap);
                // Posted to the web view's message queue so the view changes run on its UI thread.
                view.post(() -> {
                    if (pageUrl.contains("detail.tmall") || pageUrl.contains("detail.m.tmall")) {
                        LogUtils.d("展示详情============" + pageUrl);
                        setTvSeacherVisible(View.VISIBLE);
                        detailUrl = pageUrl + "&";
                        if (detailUrl.contains("&id=")) {
                            String[] split = detailUrl.split("&id=");
                            if (split != null && split.length > 1) {
                                String[] split1 = split[1].split("&");
                                if (split1 != null && split1.length > 0) {
                                    nummId = split1[0].replaceAll("\\D.*", "");
                                }
                            }
                        }
                    } else {
                        // Only http(s) pages reset the state; other schemes leave the bar and
                        // detailUrl as they were.
                        if (!pageUrl.contains("detail.tmall") && !pageUrl.contains("detail.m.tmall") && pageUrl.startsWith("http")) {
                            LogUtils.d("退出展示详情============" + pageUrl);
                            setSeacherGone();
                            detailUrl = "";
                        }
                    }
                });

            }

            /**
             * 当网页页面结束的时候会调用这个方法
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        mXwebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                LogUtils.d("title-12-" + title);
                titleText = title;
                if (!StringUtils.isTrimEmpty(titleText) && !StringUtils.isTrimEmpty(detailUrl)) {
                    // The title is cleaned only on a detail page: the Tmall suffix and all
                    // whitespace are removed, so "商品 名称 - 天猫Tmall.com" becomes "商品名称".
                    titleText = title.replaceAll("- 天猫Tmall.com|\\s", "");
                    LogUtils.d("title--" + titleText);
                }
                mTitleView.setTitle(titleText);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    mProgressBar.setProgress(newProgress);//设置进度值
                }
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        // Going back to the previous page also hides the search bar; it reappears only if that
        // page is detected as a detail page again.
        if (mXwebView.canGoBack()) {
            mXwebView.goBack();
            setSeacherGone();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is routed through the same history-first logic and consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedSupport();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        AlibcTradeSDK.destory();
        if (disposable != null) disposable.dispose();
        if (mXwebView != null) {
            // The web view is detached from its container first, then loading is stopped,
            // JavaScript is turned off, history and content are cleared, and it is destroyed.
            mFrameLayout.removeAllViews();
            mXwebView.stopLoading();
            mXwebView.getSettings().setJavaScriptEnabled(false);
            mXwebView.clearHistory();
            mXwebView.clearView();
            mXwebView.removeAllViews();
            mXwebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_content;
    }
}
