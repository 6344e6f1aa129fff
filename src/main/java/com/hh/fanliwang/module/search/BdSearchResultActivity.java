/*
 * Shows a search result page in a WebView and, when the intent's isShow flag is set, runs a
 * reading countdown that rewards the user once it reaches zero. getIntent stores the URL, word,
 * read time and flag, and init then builds the WebView from them. requestData asks the presenter
 * whether the word was already searched, and the answer either marks the task done or sets up the
 * countdown, fetching the seconds from the server config first when readTime is 0. The countdown
 * animator is created idle and only starts or resumes through onScrool, which runs on scrolling or
 * when page progress reaches 80. The animator pauses itself when no scroll happened within
 * mEffectTime, and at zero setTaskSuccess requests the reward and reports the daily task.
 */
package com.hh.fanliwang.module.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseMvpActivity;
import com.hh.fanliwang.dialog.SearchFinishDialog;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.network.entity.BdSearchConfigBean;
import com.hh.fanliwang.network.entity.SearchRewardBean;
import com.hh.fanliwang.utils.DailyTaskUtils;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.widget.CoinToast;
import com.hh.fanliwang.widget.ScrollWebView;
import com.hh.fanliwang.widget.TitleView;
import com.hh.fanliwang.widget.news.read_reward.ReadCoinView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BdSearchResultActivity extends BaseMvpActivity<BdSearchResultPresenter> implements BdSearchResultContract.View {
    @BindView(R.id.title_view)
    TitleView mTitleView;
    @BindView(R.id.tv_task_title)
    TextView mTvTaskTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.iv_red)
    ImageView mIvRed;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;
    @BindView(R.id.read_coin_view)
    ReadCoinView mReadCoinView;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;

    //目标网址
    private String searchUrl;
    private String searchWord;
    /**
     * Counts down from the configured seconds to 0; it is null until getCountDown runs and again
     * after setTaskSuccess or onDestroy, so every use checks for null.
     */
    private ValueAnimator animator;
    /**
     * Set when the animator first starts, or by setTaskSucceed; while true the page-progress hook
     * no longer starts the countdown, and the back actions ask for confirmation until isEnd is
     * set.
     */
    private boolean isStart;
    /**
     * True once the reading task is finished, either during this visit or, per the server,
     * earlier.
     */
    private boolean isEnd;
    //是否显示dialog
    private boolean isShow;

    /**
     * Milliseconds timestamp of the latest scroll or progress trigger, compared against
     * mEffectTime on every animator frame.
     */
    private long mLastScrollTime = 0;
    /**
     * Milliseconds without a scroll after which the countdown pauses; a frame 6000 ms after the
     * last scroll pauses it and shows the tip.
     */
    private long mEffectTime = 5500;
    private Disposable readDialogDisposable;
    /**
     * Seconds to read, taken from the intent; it is -1 when absent, and 0 means the seconds come
     * from the server config.
     */
    private int readTime = 0;
    private ScrollWebView mWebView;

    @Override
    public void requestData() {
        // Nothing is requested in plain browsing mode, so no countdown is ever created and the
        // task views stay hidden.
        if (isShow) {
            mPresenter.isBdWordSearched(this, searchWord);
        }
    }

    @Override
    protected BdSearchResultPresenter createPresenter() {
        return new BdSearchResultPresenter();
    }

    @Override
    protected void init() {

        if (!isShow) {
            mTvTaskTitle.setVisibility(View.GONE);
            mTvTime.setVisibility(View.GONE);
            mTvTip.setVisibility(View.GONE);
            mIvRed.setVisibility(View.GONE);
            mView.setVisibility(View.GONE);
        }

        // The WebView is built in code and added to the frame, which onDestroy empties before
        // destroying it.
        mWebView = new ScrollWebView(this);
        mFrameLayout.addView(mWebView);

        //设置WebChromeClient类
        mWebView.setWebChromeClient(new WebChromeClient() {
            //获取加载进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                if (null != mProgressBar) {
                    // At 80 percent the page counts as loaded, so the bar is hidden, and a
                    // countdown that exists but has never started is kicked off without waiting
                    // for a scroll. Once isStart is true, this branch no longer resumes a paused
                    // countdown, and only scrolling does.
                    if (newProgress >= 80) {
                        if (animator != null && !isStart) {
                            onScrool();
                        }
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(newProgress);
                    }
                }
            }

        });

        mWebView.setScrollbarFadingEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        // Every scroll refreshes mLastScrollTime and starts or resumes the countdown.
        mWebView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrool());
        //加载的url
        mWebView.loadUrl(searchUrl);

        mTitleView.setListener(view -> onBackPressedSupport());

        // The text back action finishes directly unless the confirmation dialog takes over.
        mTitleView.setOnTextViewBackListener(v -> {
            if (!isShowFinishDialog()) {
                finish();
            }
        });

        // Reloading pauses a running countdown, which resumes only on the next scroll because the
        // progress hook skips it once isStart is set.
        mTitleView.setRightListener(v -> {
            if (animator != null && animator.isRunning()) {
                animator.pause();
            }
            //加载的url
            mWebView.loadUrl(searchUrl);
        });

    }

    /**
     * Returns at once unless isShow is set; otherwise it records the trigger time, then starts an
     * idle animator or resumes a paused one and hides the idle tip. With no animator yet, only the
     * time is stored.
     */
    public void onScrool() {
        if (!isShow) {
            return;
        }

        mLastScrollTime = System.currentTimeMillis();
        //控制动画是否开始
        if (animator != null && !animator.isStarted()) {
            LogUtils.d("onScrool========" + mLastScrollTime);
            animator.start();
            mTvTip.setVisibility(View.GONE);
        } else if (animator != null && animator.isPaused()) {
            animator.resume();
            mTvTip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void getIntent(Intent intent) {
        searchUrl = intent.getStringExtra("search_url");
        searchWord = intent.getStringExtra("search_word");
        readTime = intent.getIntExtra("read_time", -1);
        isShow = intent.getBooleanExtra("isShow", false);
    }

    @Override
    public void getBdConfigData(BdSearchConfigBean bdSearchConfigBean) {
        int configTime = 0;
        if (bdSearchConfigBean != null) {
            configTime = bdSearchConfigBean.readTime;
            // A non-positive configured time leaves the countdown unset, and a null bean does
            // nothing.
            if (configTime <= 0) {
                return;
            }
            // Once the task is already done only the title is filled in, so no new countdown is
            // created.
            if (isEnd) {
                mTvTaskTitle.setText(Html.fromHtml("阅读新闻页面" + "<font color='#FF3F35'>" + configTime + "</font>" + "秒,视为<font color='#FF3F35'>1</font>次有效搜索"));
                return;
            }
            setRedConfig(configTime);
        }
    }

    private void setRedConfig(int configTime) {
        mTvTaskTitle.setText(Html.fromHtml("阅读新闻页面" + "<font color='#FF3F35'>" + configTime + "</font>" + "秒,视为<font color='#FF3F35'>1</font>次有效搜索"));
        // The timer text is "00:" plus the zero-padded seconds, so 30 gives "00:30".
        mTvTime.setText("00:" + setData(String.valueOf(configTime)));
        getCountDown(configTime);
    }


    @Override
    public void getBdRewardData(List<SearchRewardBean> searchRewardBeanList) {
        if (searchRewardBeanList != null && searchRewardBeanList.size() > 0) {
            SearchRewardBean bean = searchRewardBeanList.get(0);
            // Only the first entry is checked for type 1, which posts a refresh event and shows a
            // coin toast with its gold; afterwards every entry of type 3 or 4 shows its message. A
            // null or empty list does nothing.
            if (bean.type == 1) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_BD_DATA));
                CoinToast.showShort(bean.gold + "","搜索奖励");
            }

            for (int i = 0; i < searchRewardBeanList.size(); i++) {
                SearchRewardBean rewardBean = searchRewardBeanList.get(i);
                if (rewardBean.type == 3 || rewardBean.type == 4) {
                    ToastUtils.showShort(rewardBean.msg);
                }
            }
        }
    }

    @Override
    public void isBdWordSearched(boolean isBdWordSearched) {
        // An unsearched word with readTime 0 fetches the config first, an unsearched word with a
        // positive readTime starts the countdown directly, and an already searched word marks the
        // task done. A negative readTime, such as the -1 default, with an unsearched word matches
        // no branch.
        if (!isBdWordSearched && readTime == 0) {
            mPresenter.getBdConfigData(this);
        } else if (!isBdWordSearched && readTime > 0) {
            setRedConfig(readTime);
        } else if (isBdWordSearched) {
            setTaskSucceed();
        }
    }

    private void setTaskSucceed() {
        // Setting both flags stops the progress hook from starting anything and keeps the back
        // actions from asking for confirmation.
        isEnd = true;
        isStart = true;
        mTvTime.setText("已完成");
        mTvTip.setText("这个搜索词您阅读的时间很长\n啦,换个搜索词阅读吧~");
        mTvTip.setVisibility(View.VISIBLE);
        // Without a positive readTime the seconds for the title are fetched, and because isEnd is
        // already true, getBdConfigData then only sets the title.
        if (readTime > 0) {
            mTvTaskTitle.setText(Html.fromHtml("阅读新闻页面" + "<font color='#FF3F35'>" + readTime + "</font>" + "秒,视为<font color='#FF3F35'>1</font>次有效搜索"));
        } else {
            mPresenter.getBdConfigData(this);
        }
        GlideUtils.loadLocalImage(this, mIvRed, R.drawable.icon_red_package_open, false);
    }

    //设置动画时长
    public void getCountDown(int time) {
        if (time <= 0) {
            return;
        }

        // Counts linearly from time down to 0 over time seconds, so the value falls by one each
        // second; 30 runs for 30000 ms. It is not started here, because onScrool starts it.
        animator = ValueAnimator.ofInt(time, 0).setDuration(time * 1000);
        animator.setInterpolator(new LinearInterpolator());
        // 监听动画过程, 也就是获取当前时间
        animator.addUpdateListener(animation -> {
            int animatorValue = (int) animation.getAnimatedValue();
            // A frame more than mEffectTime after the last scroll pauses the animator and shows
            // the tip instead of updating the timer.
            if (System.currentTimeMillis() - mLastScrollTime <= mEffectTime) {
                mTvTime.setText(getTime(animatorValue));
            } else {
                mTvTip.setVisibility(View.VISIBLE);
                animation.pause();
            }
            // Reaching 0 completes the task, and setTaskSuccess clears the field so later checks
            // see no animator.
            if (animatorValue == 0) {
                setTaskSuccess();
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isStart = true;
            }
        });
    }

    private void setTaskSuccess() {
        animator = null;
        isEnd = true;
        mTvTime.setText("已完成");
        GlideUtils.loadLocalImage(this, mIvRed, R.drawable.icon_red_package_open, false);
        // Asks for the reward for this word, then reports the daily search task; the replies
        // arrive through getBdRewardData and the presenter's doTask.
        mPresenter.getBdRewardData(this, searchWord);
        mPresenter.doTask(this, DailyTaskUtils.doTask(DailyTaskUtils.BAIDU_SEARCH));
    }

    /**
     * Splits seconds into zero-padded minutes and seconds, so 75 gives minutes 1 and seconds 15,
     * that is "01:15".
     */
    private String getTime(int time) {
        long minutes = time / 60;
        long seconds = time - 60 * (minutes);
        return setData(String.valueOf(minutes)) + ":" + setData(String.valueOf(seconds));
    }

    /**
     * Pads a single character with a leading zero, so "7" becomes "07" and "12" stays as it is.
     */
    public String setData(String data) {
        if (data.length() == 1) {
            data = "0" + data;
        }
        return data;
    }

    @Override
    public void onBackPressedSupport() {
        // Back first walks through the WebView history, and only after that may it leave the
        // screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        if (!isShowFinishDialog()) {
            super.onBackPressedSupport();
        }
    }

    public boolean isShowFinishDialog() {
        // During a countdown that has started but not finished, the exit is held back. The dialog,
        // whose callback finishes the activity, appears only when Utils.isFastClick() returns
        // true, yet true is returned either way, so callers never finish directly.
        if (isShow && isStart && !isEnd) {
            if (Utils.isFastClick()) {
                SearchFinishDialog dialog = SearchFinishDialog.newInstance();
                dialog.setCallBack(() -> finish());
                dialog.show(getFragmentManager(), "");
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before teardown so no further frames reach setTaskSuccess.
        if (animator != null) {
            animator.pause();
            animator.cancel();
            animator = null;
        }

        if (mWebView != null) {
            // The WebView is detached from the frame, then stopped, cleared and pointed at
            // about:blank before it is destroyed.
            mFrameLayout.removeAllViews();

            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.loadUrl("about:blank");
            mWebView.removeAllViews();
            mWebView.destroy();
        }

        if (readDialogDisposable != null) {
            readDialogDisposable.dispose();
        }

        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result_bd;
    }

    @Override
    public void showError(String errorMsg, boolean netWorkError) {

    }

    @Override
    public void showNetworkErrorView() {

    }

}
