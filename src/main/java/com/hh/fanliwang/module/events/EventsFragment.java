/*
 * Shows one news channel's page in a web view inside a pull-to-refresh layout; each instance gets
 * its channel as a serialized EventChannelBean in its arguments. On lazy load it reads that bean,
 * sets up the web view clients and loads the channel URL, adding request headers for one column.
 * The isFirst flag is shared by the refresh listener and the web view client. It lets the first
 * load follow links in place; after that page finishes, links that don't match the channel URL
 * open EventDetailActivity instead.
 */
package com.hh.fanliwang.module.events;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hazz.baselibs.utils.LogUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseLazyFragment;
import com.hh.fanliwang.module.events.contract.EventsContract;
import com.hh.fanliwang.module.events.presenter.EventsPresenter;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.EventChannelBean;
import com.hh.fanliwang.utils.PackgeUtils;
import com.hh.fanliwang.utils.XwebView;
import com.kongzue.dialog.v2.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 资讯内容
 */
public class EventsFragment extends BaseLazyFragment<EventsPresenter> implements EventsContract.View {
    @BindView(R.id.event_web_view)
    XwebView mWebView;
    @BindView(R.id.layout_network_error)
    LinearLayout mNetworkErrorLayout;
    @BindView(R.id.progressBar)
    ProgressBar  mProgressBar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.gb_icon)
    ImageView gbView;
    /**
     * Filled from the "channel_bean" argument; mUrl keeps its original URL so isUrlEqual can
     * compare later navigations against it.
     */
    private EventChannelBean mChannelBean;
    private String mUrl;


    /**
     * The bundle must hold an EventChannelBean under "channel_bean", because initBundle casts it
     * and every load reads its fields.
     */
    public static EventsFragment newInstance(Bundle bundle) {
        EventsFragment eventsFragment = new EventsFragment();
        eventsFragment.setArguments(bundle);
        return eventsFragment;
    }

    @Override
    protected EventsPresenter createPresenter() {
        return new EventsPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_events;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void init() {
    }

    @Override
    public void onLazyLoad() {
        // gbView is shown while the first page loads and hidden again in onPageFinished.
        if (gbView != null) {
            gbView.setVisibility(View.VISIBLE);
        }
        LogUtils.d("时间", "init " + System.currentTimeMillis());
        // Order matters: initBundle fills mChannelBean before loadChannel reads it, and
        // initWebView attaches the clients before the first load so progress, refresh and link
        // handling apply to it.
        initBundle();
        initWebView();
        loadChannel();

        //下拉刷新监听
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting isFirst lets the reloaded page navigate inside the web view instead of
            // being sent to EventDetailActivity.
            isFirst = true;
            loadChannel();
        });
    }

    private void loadChannel() {
        // Columns whose columnId is "xiaoshuo" send the stored device id, app version, channel and
        // user token as HTTP headers; every other column loads the bare URL.
        if (StringUtils.equals("xiaoshuo", mChannelBean.columnId)) {
            Map<String, String> head = new HashMap<>();
            head.put("deviceId", SPUtils.getInstance().getString("device_id"));
            head.put("appversion", "3.0.4");
            head.put("channel", PackgeUtils.getChanner());
            head.put("token", UserSession.getToken());
            mWebView.loadUrl(mChannelBean.originalUrl, head);
        } else {
            mWebView.loadUrl(mChannelBean.originalUrl);
        }
    }

    private void initBundle() {
        // getArguments() and the bean must be non-null here, which newInstance provides.
        mChannelBean = (EventChannelBean) getArguments().getSerializable("channel_bean");
        mUrl = mChannelBean.originalUrl;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initWebView() {
        mWebView.setVerticalScrollBarEnabled(false);//不显示竖向滚动条
        mWebView.setHorizontalScrollBarEnabled(false);//不显示横向滚动条
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
    }


    @Override
    public void showError(String msg, boolean isShowDialog) {
    }

    /**
     * True until the first onPageFinished and again after each refresh; while true,
     * shouldOverrideUrlLoading lets the web view follow every link itself.
     */
    private boolean isFirst = true;

    @Override
    public void showNetworkErrorView() {
        mNetworkErrorLayout.setVisibility(View.VISIBLE);
    }

    private void handleWebViewChannel() {
        if (getUserVisibleHint()) {
            // The wait dialog is shown only when the fragment is visible to the user.
            WaitDialog.show(getContext(), "载入中……");
        }
        mWebView.loadUrl(mChannelBean.originalUrl);
        Date date = new Date();
        date.getTime();
    }


    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (mProgressBar != null) {
                // At 100 the bar is hidden; any lower value shows it, so a page at 40 percent
                // shows a bar at 40.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        }
    }


    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            long end = System.currentTimeMillis();
            if (mRefreshLayout != null) {
                // Ends the pull-to-refresh spinner as soon as a page starts loading, not when it
                // finishes.
                mRefreshLayout.finishRefresh();
            }
            LogUtils.d("时间", "onPageStarted " + end);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("EventsFragment", "shouldOverrideUrlLoading: " + url);
            // After the first load, a URL matching the channel page stays in the web view. Any
            // other URL opens EventDetailActivity with the page title, channel, column and default
            // share image, and returning true stops the web view from loading it.
            if (!isFirst) {
                if (isUrlEqual(url)) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                Intent intent = new Intent(getActivity(), EventDetailActivity.class);
                intent.putExtra("event_url", url);
                intent.putExtra("event_title", view.getTitle());
                intent.putExtra("channel", mChannelBean.channel);
                intent.putExtra("column_id", mChannelBean.columnId);
                intent.putExtra("share_image_default", mChannelBean.columnImage);
                getActivity().startActivity(intent);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Clearing isFirst here switches later link taps to the detail-screen path.
            isFirst = false;
            long end = System.currentTimeMillis();
            LogUtils.d("时间", "onPageFinished " + end);
            view.getSettings().setJavaScriptEnabled(true);
            // Pages whose URL contains "/1003/" get their menu placeholder hidden by script.
            if (url.contains("/1003/")) {
                hideChildTab();
            }
            if (gbView != null) {
                gbView.setVisibility(View.GONE);
            }
            super.onPageFinished(view, url);
        }

    }


    private void hideChildTab() {
        if (mWebView == null) {
            return;
        }
        // Hides the element with class menu-placeholder; the empty callback ignores the script's
        // result.
        mWebView.evaluateJavascript("javascript:document.querySelector('.menu-placeholder').style.display='none'", value -> {
        });
    }

    /**
     * 判断url是否是相同的地址， 因为url会有参数各种的，判断是否有url与其中一个相同，相同返回true，否则返回false
     * 频道4时，url中恰有4个'/'即视为相同
     */
    private boolean isUrlEqual(String url) {
        if (mChannelBean.channel == 4) {
            char[] chars = url.toCharArray();
            int count = 0;
            for (char s : chars) {
                if ('/' == s) {
                    count++;
                }
            }
            if (count == 4) {
                return true;
            } else {
                return false;
            }
        }
        if (url.contains("?")) {
            String[] urls = url.split("\\?");
            for (String u : urls) {
                if (com.hazz.baselibs.utils.StringUtils.isEquals(u, mUrl)) {
                    return true;
                }
            }
            return false;
        } else {
            return com.hazz.baselibs.utils.StringUtils.isEquals(url, mUrl);
        }

    }
}
