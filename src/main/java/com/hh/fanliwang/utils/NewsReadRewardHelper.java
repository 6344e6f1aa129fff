/*
 * Runs the per-article reading reward: a circular countdown that pauses when the reader stops
 * scrolling, a server check before it starts, a reward claim when it ends, and an optional reward
 * video that doubles the coins. Call setNewsId first, since every server request sends mNewsId.
 * startRewardCountDown resets the progress, and hasReaded sets its length for logged-in users. The
 * progress listener pauses the countdown after idle time and calls getReward on finish, while
 * onScroll resumes it. A pending video offer is kept in rewardConfig and shown as a tappable tip
 * that leads to loadRewardVideo.
 */
package com.hh.fanliwang.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hazz.baselibs.utils.CommonUtils;
import com.hazz.baselibs.utils.StringUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseActivity;
import com.hh.fanliwang.common.AppDefine;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.listener.OnRewardProgressChangeListener;
import com.hh.fanliwang.listener.OnRewardVideoListener;
import com.hh.fanliwang.network.UserBaseObserver;
import com.hh.fanliwang.network.api.CommonReuest;
import com.hh.fanliwang.network.api.UserSession;
import com.hh.fanliwang.network.entity.RewardVideoResultBean;
import com.hh.fanliwang.network.entity.ad.AdDoubeReward;
import com.hh.fanliwang.network.entity.event.NewsRewardConfig;
import com.hh.fanliwang.widget.CoinToast;
import com.hh.fanliwang.widget.news.read_reward.AnimationListenerAdapter;
import com.hh.fanliwang.widget.news.read_reward.CircleProgressBar;
import com.hh.fanliwang.widget.news.read_reward.ReadCoinView;
import com.hh.fanliwang.widget.news.read_reward.TaskProgressView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class NewsReadRewardHelper {

    private static final String TAG = "NewsReadRewardHelper";
    /**
     * Used only by notNeedCheckScroll as the read-count limit for new users.
     */
    private static final int NEW_USER_MAX_REWARD_COUNT = 5;
    private BaseActivity activity;
    TaskProgressView mTaskProgressView;
    TextView mTipsView;
    private Disposable readDialogDisposable;
    private RelativeLayout mTipsWrapper;
    private ReadCoinView mReadCoinView;
    private ObjectAnimator tipAnim;
    private OnRewardListener onRewardListener;
    private NewsRewardConfig rewardConfig;
    /**
     * Countdown length in milliseconds. init and hasReaded replace the 20 s default.
     */
    private int normal_reward_time = 20 * 1000;
    /**
     * Idle window, set to a tenth of normal_reward_time; with 15000 ms it is 1500 ms. onScroll and
     * onSpecialProgress compare the time since the last scroll against it.
     */
    private int check_scroll_compare_time = 0;
    /**
     * Starts at 0, so the first onScroll always finds more than the window has passed and only
     * records its time.
     */
    private long mLastScrollTime = 0;
    private int newUserReadCount = 0;
    private boolean isDestroy = false;
    /**
     * Set once the not-logged-in view has been shown, which keeps destoryProgressbar from saving
     * the reading angle.
     */
    private boolean isShowGuide = false;
    private String mNewsId;
    private HttpUtils mHttpUtils;
    private Disposable doubelMdDisposable;
    private Disposable mTimer;
    private boolean hasGetReward = false;

    /**
     * All views must be non-null, because init dereferences the progress view at once.
     */
    public NewsReadRewardHelper(BaseActivity activity, TaskProgressView taskProgressView,
                                TextView tipsView, RelativeLayout tipsWrapper, ReadCoinView readCoinView) {
        this.activity = activity;
        this.mTaskProgressView = taskProgressView;
        this.mTipsView = tipsView;
        this.mTipsWrapper = tipsWrapper;
        this.mReadCoinView = readCoinView;
        init();
    }

    private void init() {
        mHttpUtils = HttpUtils.getInstance(activity);
        SPUtils spUtils = SPUtils.getInstance();
        int min_interval = spUtils.getInt("GLOBAL_READ_INTERVAL_MIN", 8) * 1000;
        int normal_inteval = spUtils.getInt("GLOBAL_READ_INTERVAL_NORMAL", 15) * 1000;

        // A stored value of 0 or less keeps the 20000 ms default. The fallback of 15 gives 15000.
        normal_reward_time = normal_inteval > 0 ? normal_inteval : normal_reward_time;
        check_scroll_compare_time = (int) (normal_reward_time * 0.1);
        newUserReadCount = spUtils.getInt("new_user_read_count", 0);
        mTaskProgressView.getCircleProgress().setOnRewardProgressChangeListener(new OnRewardProgressChangeListener() {
            @Override
            public void onSpecialProgress() {
                LogUtils.dTag("TaskProgressView", "执行了");
                if (isDestroy) {
                    LogUtils.dTag("TaskProgressView", "isDestroy");
                    return;
                }


                // The reader scrolled within the window, so the countdown keeps running; otherwise
                // it is paused below.
                if (System.currentTimeMillis() - mLastScrollTime < check_scroll_compare_time) {
                    LogUtils.dTag("TaskProgressView", "currentTimeMillis");
                    return;
                }
                // The countdown pauses whether or not AppDefine.isShowReadRewardTips allows a tip.
                mTaskProgressView.pause();
                if (AppDefine.isShowReadRewardTips) {
                    // A pending double-reward offer replaces the plain pause tip, so the reader
                    // can tap it.
                    if (rewardConfig != null) {
                        showTips(View.VISIBLE, R.string.reward_double_by_read_video, true, rewardConfig);
                    } else {
                        showTips(View.VISIBLE, R.string.read_tips_pause);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (isDestroy) {
                    return;
                }
                // Without login, no reward is claimed and only the login tip is shown.
                if (!UserSession.isLogin()) {
                    showTips(View.VISIBLE, R.string.read_tips_login);
                } else {
                    getReward();
                    // The first-read flag defaults to true and a successful hasReaded clears it,
                    // so this tip appears only before that.
                    if (SPUtils.getInstance().getBoolean("is_first_read_reward", true)) {
                        showTips(View.VISIBLE, R.string.read_tips_first);

                    }
                    // The listener is told about completion whatever the reward request later
                    // returns.
                    if (onRewardListener != null) {
                        onRewardListener.onReadComplete(mNewsId);
                    }
                }
            }
        });
    }

    public void onScroll() {
        if (mTaskProgressView == null) {
            return;
        }
        // Only two scrolls within the window count as active reading. With a 1500 ms window,
        // scrolls at 0 and 800 ms resume a stopped countdown, while a lone scroll after a long
        // pause only updates mLastScrollTime.
        if (System.currentTimeMillis() - mLastScrollTime <= check_scroll_compare_time) {
            // stopped: paused, waiting for the user to scroll
            if (mTaskProgressView.getCircleProgress().getCurrentStatus() == CircleProgressBar.CURRENT_STATUS_STOP) {
                mTaskProgressView.resume();
                showTips(View.GONE, R.string.read_tips_pause);
            } else {
                // While the countdown runs, each close pair of scrolls restarts a 2 s timer that
                // hides the offer tip and shows it again once scrolling settles.
                if (rewardConfig != null) {
                    doCountDownTimer(2L);
                }
            }
        }
        mLastScrollTime = System.currentTimeMillis();
    }

    public void startRewardCountDown() {
        LogUtils.dTag(TAG, "startRewardCountDown");
        int status = mTaskProgressView.getCircleProgress().getCurrentStatus();
        // Returning here while the countdown plays or is stopped keeps it from being reset.
        if (status == CircleProgressBar.CURRENT_STATUS_PLAYING ||
                status == CircleProgressBar.CURRENT_STATUS_STOP) {
            return;
        }
        // resetStatus puts the progress back to init and hides the tip before startProgress picks
        // the login or server path.
        resetStatus();
        startProgress();
    }


    private void showNewUserGuide() {
    }

    private void startProgress() {
        if (!UserSession.isLogin()) {
            // Logged-out readers get an 8000 ms not-logged-in display instead of a server check.
            mTaskProgressView.showNotLogin(8 * 1000L);
            isShowGuide = true;
        } else {
            hasReaded();
        }
    }


    /**
     * Asks the server whether this article still pays for reading. A null result is ignored, and a
     * failure leaves the progress at init.
     */
    @SuppressLint("CheckResult")
    private void hasReaded() {
        mHttpUtils.hasGetReadReward(mNewsId, new UserBaseObserver<NewsRewardConfig>(activity) {
            @Override
            public void onSuccess(NewsRewardConfig result) {
                if (result == null) {
                    return;
                }
                SPUtils.getInstance().put("is_first_read_reward", false);
                // dayRewardLimit is checked first, so it wins over continueReward.
                if (result.dayRewardLimit) {
                    mTaskProgressView.showCompleteView();
                    showTips(R.string.reward_limit);
                } else if (result.continueReward) {
                    // readTimeLength is in seconds: 30 gives a 30000 ms countdown and a 3000 ms
                    // idle window, and the progress runs to 100 over that time.
                    normal_reward_time = result.readTimeLength * 1000;
                    check_scroll_compare_time = (int) (normal_reward_time * 0.1);
                    mTaskProgressView.setProgress(100.0f, normal_reward_time);
                } else {
                    mTaskProgressView.showCompleteView();
                    // Unlike the brief limit tip, this four-argument showTips leaves the tip
                    // visible.
                    showTips(View.VISIBLE, R.string.first_read_award_tips);
                }
            }

            @Override
            public void onFailure(String message, boolean flag) {

            }
        });
    }


    /**
     * Claims the reward when the countdown ends. showAdVideo is checked first, so a video offer
     * wins over the other flags. The offer is stored in the field, which the parameter shadows
     * here, so onSpecialProgress and onScroll can show it again.
     */
    @SuppressLint("CheckResult")
    public void getReward() {
        mHttpUtils.getReadReward(mNewsId, new UserBaseObserver<NewsRewardConfig>(activity) {
            @Override
            public void onSuccess(NewsRewardConfig rewardConfig) {
                if (rewardConfig == null) {
                    return;
                }

                if (rewardConfig.showAdVideo) {
                    NewsReadRewardHelper.this.rewardConfig = rewardConfig;
                    showTips(View.VISIBLE, R.string.reward_double_by_read_video, true, rewardConfig);

                    if (!StringUtils.isEmpty(rewardConfig.rewardAmountText)) {
                        CoinToast.showShort(rewardConfig.rewardAmountText, "阅读奖励", rewardConfig.desc);
                    }
                } else if (rewardConfig.dayRewardLimit) {
                    mTaskProgressView.showCompleteView();
                    showTips(R.string.reward_limit);
                } else {

                    if (!StringUtils.isEmpty(rewardConfig.rewardAmountText)) {
                        CoinToast.showShort(rewardConfig.rewardAmountText, "阅读奖励", rewardConfig.desc);
                    }
                    // startRewardCountDown restarts only when the progress is neither playing nor
                    // stopped.
                    if (rewardConfig.continueReward) {
                        mTaskProgressView.initCoinIncomeAnim();
                        startRewardCountDown();
                    } else {
                        mTaskProgressView.showCompleteView();
                        showTips(R.string.reward_next);
                    }
                }
            }

            @Override
            public void onFailure(String message, boolean flag) {
                // A failed claim still starts the next countdown, just as continueReward would.
                mTaskProgressView.initCoinIncomeAnim();
                startRewardCountDown();
            }
        });
    }


    public void setNewsId(String newsId) {
        this.mNewsId = newsId;
    }

    /**
     * Two int arguments select this persistent tip. showTips(int, boolean) and showTips(int)
     * select the brief animated tip, so the argument types decide the behaviour.
     */
    private void showTips(int visiable, int resId) {
        showTips(visiable, resId, false, null);
    }


    private void showTips(int visiable, int resId, boolean hasIcon, NewsRewardConfig bean) {
        if (resId != 0) {
            mTipsView.setText(CommonUtils.getString(resId));
        } else {
            mTipsView.setText("");
        }
        // hasIcon needs a non-null bean, since the click reads its fields, and each caller passing
        // true checks rewardConfig first. setBounds is required because setCompoundDrawables draws
        // with the drawable's own bounds.
        if (hasIcon) {
            Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.icon_task_reward_video);
            drawable.setBounds(0, 0, ConvertUtils.dp2px(22), ConvertUtils.dp2px(22));
            mTipsView.setCompoundDrawablePadding(20);
            mTipsView.setCompoundDrawables(drawable, null, null, null);
            mTipsWrapper.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    requestRewardVideoByDouble(bean.rewardAmount + "", bean.continueReward);
                    doubelMdDisposable = CommonReuest.getInstance().requestNewMd(FlagBean.MD_ZX, String.valueOf(FlagBean.MD_PAGEID_ZX_2), FlagBean.MD_SLOT_GOLD_DOUBLE, "0", FlagBean.MD_TYPE_2);
                    // The tip hides at once on tap, before the video request returns.
                    mTipsWrapper.setVisibility(View.GONE);

                }
            });
        } else if (mTipsView.getCompoundDrawables()[0] != null) {
            // The video icon's click goes with the icon; the screen's own click on the tip stays.
            mTipsView.setCompoundDrawables(null, null, null, null);
            mTipsWrapper.setOnClickListener(null);
        }
        // Only a change of visibility is animated. A fade-in shows the wrapper at the start so the
        // fade is visible, and a fade-out hides it only at the end.
        if (mTipsWrapper.getVisibility() != visiable) {
            if (visiable == View.VISIBLE) {
                tipAnim = ObjectAnimator.ofFloat(mTipsWrapper, "alpha", 0f, 1.0f);
                tipAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (mTipsWrapper != null) {
                            mTipsWrapper.setVisibility(visiable);
                        }
                    }
                });
            } else {
                tipAnim = ObjectAnimator.ofFloat(mTipsWrapper, "alpha", 1.0f, 0f);
                tipAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mTipsWrapper != null) {
                            mTipsWrapper.setVisibility(visiable);
                        }
                    }
                });
            }
            tipAnim.setDuration(1000);
            // tipAnim holds only the latest animator, which destroy cancels.
            tipAnim.start();
        }
    }

    /**
     * Asks the server for a reward-video ad for the given coin amount. A failure does nothing, so
     * the tip hidden by the tap stays hidden.
     */
    private void requestRewardVideoByDouble(String coin, boolean hasContinueReward) {
        mHttpUtils.getRewardVideoAd(coin, 2, 0, new UserBaseObserver<AdDoubeReward>(activity) {
            @Override
            public void onSuccess(AdDoubeReward result) {
                loadRewardVideo(result, hasContinueReward);
            }

            @Override
            public void onFailure(String message, boolean flag) {

            }
        });
    }

    /**
     * Plays the ad described by result.content, or does nothing when content is null.
     * Integer.parseInt throws NumberFormatException if rewardAmount is not a whole number.
     */
    private void loadRewardVideo(AdDoubeReward result, boolean hasContinueReward) {

        AdDoubeReward.Info content = result.content;
        if (content == null) {
            return;
        }
        AdUtils.loadRewardVideoAd(activity, content.adId, content.rewardName, Integer.parseInt(content.rewardAmount), new OnRewardVideoListener() {
            @Override
            public void onVideoComplete() {
                // The double reward is claimed with the requestId of the ad response, not of the
                // reading reward claim.
                mHttpUtils.getDoubleRewardByAd(result.requestId, new UserBaseObserver<RewardVideoResultBean>(activity) {
                    @Override
                    public void onSuccess(RewardVideoResultBean result) {
                        if (result == null) {
                            return;
                        }
                        if (result.rewardAmount > 0) {
                            // Clearing rewardConfig stops onSpecialProgress and onScroll from
                            // showing the offer again. A zero amount keeps the offer.
                            rewardConfig = null;
                            CoinToast.showShort(result.rewardAmountText, "翻倍奖励");
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean flag) {
                        LogUtils.dTag("WebContentActivity", message);
                    }
                });
            }

            @Override
            public void onAdClose() {
                // The work on close runs only when Utils.isFastRequest() returns true.
                if (Utils.isFastRequest()) {
                    if (hasContinueReward) {
                        mTaskProgressView.initCoinIncomeAnim();
                        startRewardCountDown();
                    } else {
                        mTaskProgressView.showCompleteView();
                        // Passing true removes the icon and makes the tip unclickable, so the
                        // spent offer cannot be tapped again.
                        showTips(R.string.reward_next, true);

                    }
                }
            }
        });
    }


    private void showTips(int tips) {
        showTips(tips, false);
    }

    /**
     * Shows the text for the length of the alpha_news_tips animation, visible at its start and
     * gone at its end. Without disableClick, any click listener set by the four-argument showTips
     * stays in place.
     */
    private void showTips(int tipsValue, boolean disableClick) {
        if (tipsValue != 0) {
            mTipsView.setText(CommonUtils.getString(tipsValue));
        } else {
            mTipsView.setText("");
        }
        if (disableClick) {
            mTipsView.setCompoundDrawables(null, null, null, null);
            mTipsWrapper.setClickable(false);
        }
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.alpha_news_tips);
        animation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation animation) {
                super.onAnimationStart(animation);
                mTipsWrapper.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                mTipsWrapper.setVisibility(View.GONE);
            }
        });
        mTipsWrapper.startAnimation(animation);
    }

    public void setOnRewardListener(OnRewardListener listener) {
        this.onRewardListener = listener;
    }

    public interface OnRewardListener {
        void onReadComplete(String newsId);
    }

    public void resetStatus() {
        // The init status is set before the countdown starts. showTips(View.GONE, 0) hides the
        // tip and blanks its text.
        mTaskProgressView.getCircleProgress().setCurrentStatus(CircleProgressBar.CURRENT_STATUS_INIT);
        showTips(View.GONE, 0);
        if (mTaskProgressView != null) {
            mTaskProgressView.initCoinIncomeAnim();
        }
    }

    /**
     * Once isDestroy is set, both progress callbacks return at once. The rest releases the
     * subscriptions, the tip animator and HttpUtils.
     */
    public void destroy() {
        isDestroy = true;
        if (mTaskProgressView != null) {
            mTaskProgressView.destroy();
        }
        if (readDialogDisposable != null) {
            readDialogDisposable.dispose();
        }
        if (tipAnim != null) {
            tipAnim.cancel();
        }

        if (mHttpUtils != null) {
            mHttpUtils.recycler();
        }
        if (doubelMdDisposable != null) {
            doubelMdDisposable.dispose();
        }
        if (mTimer != null) {
            mTimer.dispose();
        }
    }

    /**
     * For logged-in readers who never saw the not-logged-in view, the current angle is saved in
     * the global AppDefine.KEY_LAST_READING_PROGRESS.
     */
    public void destoryProgressbar() {
        if (mTaskProgressView != null) {
            mTaskProgressView.destroyCircleProgressbar();
        }
        if (UserSession.isLogin() && !isShowGuide) {
            AppDefine.KEY_LAST_READING_PROGRESS = mTaskProgressView.getCircleProgress().getCurrentAngle();
        }

    }

    /**
     * && binds tighter than ||, so this is true when logged out, or when the new-user flag
     * (default true) is set and fewer than 5 reads are counted. Logged in with the flag set, a
     * count of 3 gives true and a count of 5 gives false.
     */
    private boolean notNeedCheckScroll() {
        return SPUtils.getInstance().getBoolean("reas_or_watch_is_new_user", true) && newUserReadCount < NEW_USER_MAX_REWARD_COUNT ||
                !UserSession.isLogin();
    }

    /**
     * Only one timer runs, because the old one is disposed first. intervalRange emits 0 up to
     * seconds at one-second steps with no initial delay; for 2 that is 0, 1 and 2 at 0, 1 and 2 s.
     * At value 2 the offer tip returns if it is still pending, and the timer ends with the
     * activity's DESTROY event.
     */
    private void doCountDownTimer(Long seconds) {
        if (mTimer != null) {
            mTimer.dispose();
        }
        // Hiding through this overload also drops the video icon and its click while the reader
        // scrolls.
        showTips(View.GONE, R.string.reward_double_by_read_video);
        mTimer = Observable.intervalRange(0, seconds + 1, 0, 1, TimeUnit.SECONDS).compose(activity.<Long>bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(
                Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe((Long aLong) -> {
            if (aLong == 2) {
                if (rewardConfig != null) {
                    showTips(View.VISIBLE, R.string.reward_double_by_read_video, true, rewardConfig);
                }
            }
        });

    }

    /**
     * mTimer keeps the disposed handle, and doCountDownTimer disposes it again harmlessly before
     * replacing it.
     */
    public void stopCountDownTimer() {
        if (mTimer != null) {
            mTimer.dispose();
        }
    }
}
