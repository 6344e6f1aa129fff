/*
 * Shows a web page in an XwebView and mirrors its load progress in a progress bar. init installs
 * the progress handler, registers the fragment as a JavaScript interface and loads the page. After
 * that, the page is reloaded on login and logout events, refreshed by script when the fragment is
 * shown again, and called back by script after activity results.
 */
package com.hh.fanliwang.module.city;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseFragment;
import com.hh.fanliwang.common.AppDefine;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.utils.XwebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CityFragment extends BaseFragment<CityPresenter> implements CityContract.View {
    @BindView(R.id.web_view)
    XwebView mXwebView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @Override
    protected CityPresenter createPresenter() {
        return new CityPresenter();
    }


    @Override
    protected void init() {
        mXwebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // unbind sets this field to null, and progress callbacks can still arrive after
                // that, so the check avoids a NullPointerException.
                if (mProgressBar!=null) {
                    // At 80 or more the bar is hidden; below that it shows the value, so 45 draws
                    // a bar at 45 and 92 hides it.
                    if (newProgress >= 80) {
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(newProgress);
                    }
                }
            }
        });
        mXwebView.addJavascriptInterface(this);
        loadUrl();
    }

    /**
     * Picks one of two fixed pages by the AppDefine flag; it does nothing once the web view field
     * is null, since event callbacks can still reach it after unbind.
     */
    private void loadUrl() {
        if (mXwebView!=null){
            if (AppDefine.VERSION_REVIEW){
                mXwebView.loadUrl("https://h5.shop.example/specialField/index?id=56");
            }else{
                mXwebView.loadUrl("https://h5.shop.example/bx-h5/taoCity2/index.html");
            }

        }
    }

    @Override
    public void showError(String errorMsg, boolean showNetError) {
    }


    /**
     * MAIN thread mode because web view calls must run on the UI thread. Only login and logout
     * reload the page; other codes are just logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        LogUtils.d(event.getCode());
        switch (event.getCode()) {
            case MessageEvent.LOGIN_CALLBACK:
            case MessageEvent.LOGIN_OUT:
                loadUrl();
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtils.dTag("cityfragment" , hidden);
        super.onHiddenChanged(hidden);
        // Only on becoming visible, and only for a logged-in user, the page's own reloadData()
        // script runs instead of a full URL reload; hiding does nothing.
        if (!hidden){
            if (UserSession.isLogin() && mXwebView!=null)
                mXwebView.loadUrl("javascript:reloadData()");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("onActivityResult---",requestCode);
        switch (requestCode) {
            // Request code 7 is the only code handled. With RESULT_OK, the "call_back" extra names
            // a page function, so "done" runs javascript:done(); a cancelled result or a blank
            // name runs nothing.
            case 7:
                if (Activity.RESULT_OK == resultCode) {
                    String callBack = data.getStringExtra("call_back");
                    LogUtils.d(callBack);
                    if (mXwebView != null && !StringUtils.isTrimEmpty(callBack)) {
                        // The script is queued on the web view through post rather than run
                        // directly inside the result callback.
                        mXwebView.post(() -> {
                            mXwebView.loadUrl(String.format("javascript:%s()", callBack));
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_city;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void showNetworkErrorView() {

    }


}
