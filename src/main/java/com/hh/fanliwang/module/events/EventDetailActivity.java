/*
 * Shows an event article from a URL in a web view, with a title bar and an optional share bar.
 * init starts the page load, takes the detail id from the URL and wires the title bar's rules and
 * back actions. When a page finishes, a logged-in user's read is reported through the presenter
 * with a signed, key-sorted parameter map; for channels 0 and 1, JavaScript probes pull a share
 * image and text out of the page and hide its headers. A share button first asks the presenter for
 * a share URL, and its shareShow callback then builds the share data and hands it to ShareUtils
 * for the chosen target. The fields mUrl, mTitle, mDetailId, mShareImageUrl, mShareContent,
 * shareType and shareUrl carry state between these steps.
 */
package com.hh.fanliwang.module.events;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hh.fanliwang.app.BaseMvpActivity;
import com.hh.fanliwang.module.events.contract.EventDetailContract;
import com.hh.fanliwang.module.events.presenter.EventDetailPresenter;
import com.hh.fanliwang.module.mine.MineFragment;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.EventListBean;
import com.hh.fanliwang.network.entity.WebShareBean;
import com.hh.fanliwang.network.entity.event.NewsAd;
import com.hh.fanliwang.network.trace.TraceBizTypeEnum;
import com.hh.fanliwang.network.trace.TraceUtils;
import com.hh.fanliwang.utils.DailyTaskUtils;
import com.hh.fanliwang.utils.ShareUtils;
import com.hh.fanliwang.utils.SignUtils;
import com.hh.fanliwang.utils.Skip;
import com.hh.fanliwang.utils.XwebView;
import com.hh.fanliwang.widget.TitleView;
import com.kongzue.dialog.v2.WaitDialog;
import com.drabevia.sdk.mdsdk.R;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class EventDetailActivity extends BaseMvpActivity<EventDetailPresenter> implements EventDetailContract.View {

    @BindView(R.id.tv_title)
    TitleView mTitleView;
    @BindView(com.hh.fanliwang.R.id.web_view)
    XwebView mWebView;
    @BindView(com.hh.fanliwang.R.id.share_layout)
    LinearLayout mShareLayout;
    @BindView(com.hh.fanliwang.R.id.ll_network_error)
    LinearLayout mNetworkErrorLayout;
    /**
     * Comes from the "event_url" extra; it is loaded, split for the detail id, traced, sent with
     * shares and used as the fallback share link.
     */
    private String mUrl;
    private String mTitle;
    /**
     * Channel 4 hides the share bar and skips the page probes, channels 0 and 1 run jsFilterTask,
     * and the value is reported as readChannel.
     */
    private int mNewsChannel;
    private String mDetailId;

    /**
     * Built on the first share and then reused, so later changes to the title, image, text or
     * share URL do not reach it.
     */
    private WebShareBean mWebShareBean;
    private String mShareContent = "";// 默认空
    /**
     * Filled by getShareImage from the loaded page; it stays "" until a probe yields a usable
     * value.
     */
    private String mShareImageUrl = "";
    /**
     * Read from the "share_image_default" extra and used when no image was found in the page.
     */
    private String mDefaultShareImageUrl = "";
    /**
     * Set by a share button before the presenter call; shareShow reads it to choose WeChat (1) or
     * circle (2).
     */
    private int shareType;
    /**
     * Share link returned through shareShow; when set, it takes priority over mUrl in the share
     * data.
     */
    private String shareUrl;
    private String columnId;


    @Override
    protected EventDetailPresenter createPresenter() {
        return new EventDetailPresenter();
    }

    @Override
    public void showError(String error, boolean showToast) {
        ToastUtils.showLong(error);
    }


    @Override
    public void showNetworkErrorView() {
        mNetworkErrorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void getIntent(Intent intent) {
        mUrl = intent.getStringExtra("event_url");
        mTitle = intent.getStringExtra("event_title");
        // A missing channel extra gives 0, which takes the jsFilterTask path after the page loads.
        mNewsChannel = intent.getIntExtra("channel",0);
        columnId = intent.getStringExtra("column_id");
        mDefaultShareImageUrl = intent.getStringExtra("share_image_default");

    }

    @Override
    protected void init() {
        MineFragment.REFRESH = true;
        initWebView();
        // channel 4 has no share bar
        mShareLayout.setVisibility(4 == mNewsChannel ? View.GONE : View.VISIBLE);
        mTitleView.setTitle(mTitle);
        // Right title action logs analytics event "17" and opens the rules page.
        mTitleView.setRightListener(v -> {
            MobclickAgent.onEvent(this, "17");
            Skip.skipBannerWeb(this, "http://h5.example/app-h5/1.0.3/news_rules.html");
        });
        // Title back action steps back through web history first and leaves the screen only when
        // there is none.
        mTitleView.setListener(v -> {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                onBackPressed();
            }
        });
        // Besides parsing mDetailId, this also makes the title bar visible.
        getDetailId();
    }

    @Override
    public void initCoinIncomeAnim() {
    }

    private void initWebView() {
        // The wait dialog stays up until onPageFinished dismisses it.
        WaitDialog.show(this, "载入中…");
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        //内部存储 webview
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new MyWebViewClient());
        // A non-empty page title replaces mTitle, so the read report and the share title use the
        // page's own title.
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                if (mTitleView != null && !StringUtils.isEmpty(title)) {
                    mTitle = title;
                    mTitleView.setTitle(title);
                }
                super.onReceivedTitle(webView, title);
            }
        });
        mWebView.loadUrl(mUrl);
        mTitleView.setTitle(mWebView.getTitle());
    }

    @Override
    public void requestData() {
        super.requestData();

        // Each data request logs an event-detail trace carrying the page URL.
        TraceUtils.trace(TraceBizTypeEnum.EVENT_DETAIL.getBizType(), mUrl);
    }

    /**
     * The detail id is the path segment following "detail" in the url.
     */
    private void getDetailId() {
        String[] params = mUrl.split("/");
        boolean isFound = false;
        for (String param : params) {
            if (isFound) {
                mDetailId = param;
                break;
            }
            if (StringUtils.equals("detail", param)) {
                isFound = true;
            }
        }
        mTitleView.setVisibility(View.VISIBLE);
    }

    /**
     * Shares as a web page: title, description, link and image are copied from the bean.
     */
    private ShareParams getShareParams(WebShareBean shareBean) {
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(shareBean.title);
        shareParams.setText(shareBean.desc);
        shareParams.setUrl(shareBean.link);
        shareParams.setImageUrl(shareBean.imgUrl);
        return shareParams;
    }

    private WebShareBean getWebShareBean() {
        if (mWebShareBean != null) {
            return mWebShareBean;
        }
        mWebShareBean = new WebShareBean();
        // Example: with no image found in the page, the default image extra is used; with no share
        // URL from the presenter, the page URL is the link.
        mWebShareBean.imgUrl = StringUtils.isEmpty(mShareImageUrl) ? mDefaultShareImageUrl : mShareImageUrl;
        mWebShareBean.link = StringUtils.isEmpty(shareUrl) ? mUrl : shareUrl;
        mWebShareBean.title = mTitle;
        mWebShareBean.desc = mShareContent;
        return mWebShareBean;
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.e("EventDetailActivity", "shouldOverrideUrlLoading" + mUrl);
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            LogUtils.d("onPageFinished " + s);
            // Runs on every page finish, including in-page navigation and reloads. The TreeMap
            // keeps keys sorted for SignUtils.sign, and "sign" is added only after the signature
            // is computed, so it is not part of its own input.
            if (UserSession.isLogin()) {
                SortedMap<String, Object> params = new TreeMap<>();
                params.put("readChannel", mNewsChannel + "");
                params.put("newsId", mDetailId);
                params.put("newsTitle", mTitle);
                params.put("newsColumnId", columnId);
                params.put("sign", SignUtils.sign(params));
                mPresenter.doReadTask(EventDetailActivity.this, params);
            }
            // Only channels 0, 1 and 2 are routed; other non-4 channels get no page processing.
            if (null != mWebView && 4 != mNewsChannel) {
                switch (mNewsChannel) {
                    case 0:
                    case 1:
                        jsFilterTask();
                        break;
                    case 2:
                        doJsFilterTaskFrom163();
                        break;
                }
            }

            // Dismissed whatever the login state or channel.
            WaitDialog.dismiss();

            super.onPageFinished(webView, s);
        }
    }

    private void doJsFilterTaskFrom163() {
    }

    /**
     * Three image selectors are tried in order: article image, first slide image, then a video
     * poster background. Two text selectors follow, and the header-hiding scripts run
     * independently.
     */
    private void jsFilterTask() {
        List<String> filterKeys = Arrays.asList(
                "javascript:document.querySelector('.article.container img').src",
                "javascript:document.querySelector('.slick-list .slick-slide[data-index=\"0\"] img').src",
                "javascript:document.querySelector('.vjs-poster').style.backgroundImage"
        );
        getShareImage(filterKeys, 0);
        List<String> contentFilterKeys = Arrays.asList(
                "document.querySelector('.article.container div:first-child').innerHTML",
                "document.querySelector('.EcNFN').innerHTML"
        );
        getShareContent(contentFilterKeys, 0);

        // hide the page headers
        List<String> filterHide = Arrays.asList(
                "document.getElementsByClassName('sfa-head')&&(document.getElementsByClassName('sfa-head')[0].style.display='none');" +
                "document.getElementsByClassName('sfa-body')&&(document.getElementsByClassName('sfa-body')[0].style.paddingTop='0')",
                "document.querySelector('.rh-header').style.display='none'"
                );
        // Each hiding script runs alone and its result is ignored, so a missing element in one
        // does not stop the other.
        for (String filterKey : filterHide) {
            mWebView.evaluateJavascript("javascript:" + filterKey, s -> {
                //s=>结果
            });
        }



    }

    /**
     * Tries filterKeys from index onward and moves to the next key only while nothing is stored
     * yet.
     */
    private void getShareImage(List<String> filterKeys, int index) {
        // The callback gets the JavaScript result as JSON text: a string arrives wrapped in quotes
        // and a missing element yields "null". This is why the code cuts from index 1.
        mWebView.evaluateJavascript(filterKeys.get(index), imageUrl -> {
            if (!StringUtils.isEmpty(imageUrl) && !StringUtils.equals(imageUrl, "null")) {
                if (imageUrl.contains("@") && !imageUrl.contains("url(\"")) {
                    this.mShareImageUrl = imageUrl.substring(1, imageUrl.indexOf("@"));
                } else if (imageUrl.length() >= 2) {
                    this.mShareImageUrl = imageUrl.substring(1, imageUrl.length() - 1).replace("\\\")", "");
                }
            }
            if (!StringUtils.isEmpty(this.mShareImageUrl) && this.mShareImageUrl.startsWith("url")) {
                String filterKey = Pattern.quote("url(\\\"");
                LogUtils.d("filterKey --  " + filterKey);
                this.mShareImageUrl = this.mShareImageUrl.replaceFirst(filterKey, "https:");
            }
            // The field persists across page finishes, so a value from an earlier load ends the
            // chain at the first key.
            if (this.mShareImageUrl.isEmpty() && index < filterKeys.size() - 1) {
                getShareImage(filterKeys, index + 1);
            }
            LogUtils.d("evaluateJavascript" + imageUrl + "mShareImageUrl " + this.mShareImageUrl);
        });
    }

    private void getShareContent(List<String> filterKeys, int index) {
        // Unlike the image, the text keeps its JSON quotes. A result containing "<div>" is
        // rejected and the next selector is tried.
        mWebView.evaluateJavascript("javascript:" + filterKeys.get(index), content -> {

            if (!StringUtils.isEmpty(content) && !StringUtils.equals(content, "null")) {
                if (!content.contains("<div>")) {
                    this.mShareContent = content;
                }
            }
            if (StringUtils.isEmpty(this.mShareContent) && index < filterKeys.size() - 1) {

                getShareContent(filterKeys, index + 1);
            }
        });

    }

    /**
     * The share buttons only record the target and request a share URL; the actual share happens
     * later in shareShow. Reload loads mUrl again but leaves the error layout as it is.
     */
    @OnClick({com.hh.fanliwang.R.id.share_weChat_tv, com.hh.fanliwang.R.id.share_circle_tv, com.hh.fanliwang.R.id.tv_reload})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.hh.fanliwang.R.id.share_circle_tv:
                TraceUtils.trace(TraceBizTypeEnum.EVENT_SHARE_CIRCLE.getBizType(), mUrl);
                shareType = EventConstant.SHARE_CIRCLE;
                // The detail id, column, channel, page URL, share type, title, image and text
                // found so far are sent for the share URL.
                mPresenter.share(mDetailId,columnId,mNewsChannel +"", mUrl, shareType +"",mTitle,mShareImageUrl,mShareContent);
                break;
            case com.hh.fanliwang.R.id.share_weChat_tv:
                TraceUtils.trace(TraceBizTypeEnum.EVENT_SHARE_WE_CHAT.getBizType(), mUrl);
                shareType = EventConstant.SHARE_WE_CHAT;
                mPresenter.share(mDetailId,columnId,mNewsChannel+"",mUrl, shareType +"",mTitle,mShareImageUrl,mShareContent);
                break;
            case com.hh.fanliwang.R.id.tv_reload:
                mWebView.loadUrl(mUrl);
                break;
            default:
        }
    }

    @Override
    public void getNewsAd(List<NewsAd> adIdBeanH5) {
    }

    @Override
    public void showRecommentNews(EventListBean b) {
    }

    @Override
    public void shareShow(String shareUrl) {
        // The URL is stored before getWebShareBean runs, but it only affects the link the first
        // time the bean is built.
        this.shareUrl = shareUrl;
        Log.e("EventDetailActivity", "shareShow:"+shareUrl);
        // For either target, a logged-in user also triggers the daily share-news task. Analytics
        // event "21" or "22" is logged, and ShareUtils gets the matching button id. Any other
        // shareType does nothing.
        if (shareType == EventConstant.SHARE_WE_CHAT) {
            if (UserSession.isLogin()) {
                mPresenter.doShareTask(this, DailyTaskUtils.doTask(DailyTaskUtils.SHARE_NEWS));
            }
            MobclickAgent.onEvent(this, "21");
            ShareUtils.getInstance().click(EventDetailActivity.this, com.hh.fanliwang.R.id.share_weChat_tv, getShareParams(getWebShareBean()), 1);
        } else if(shareType == EventConstant.SHARE_CIRCLE){
            if (UserSession.isLogin()) {
                mPresenter.doShareTask(this, DailyTaskUtils.doTask(DailyTaskUtils.SHARE_NEWS));
            }
                MobclickAgent.onEvent(this, "22");
            ShareUtils.getInstance().click(EventDetailActivity.this, com.hh.fanliwang.R.id.share_circle_tv, getShareParams(getWebShareBean()), 1);
        }

    }

    /**
     * 点击返回上一页面而不是退出浏览器
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key also steps back through web history before leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected int getLayoutId() {
        return com.hh.fanliwang.R.layout.activity_event_detail;
    }

    @Override
    protected void onDestroy() {
        // The web view is stopped, stripped of script, history and children, and destroyed before
        // the activity's own teardown.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
