/*
 * Runs a timed reward for watching content, driven by the circular countdown in a
 * TaskProgressView. Call setNewsId before start, because every server request uses mNewsId. start
 * resets the countdown, and hasReaded asks the server whether a reward is still possible and how
 * long the next countdown lasts. When the countdown finishes, getReward claims the coins. The
 * reply then either offers a doubling through a rewarded ad, ends at the daily limit, starts
 * another round through start, or shows the completed state. The tip text below the progress is
 * shared by every showTips overload. destroy sets a flag that the finish listener checks.
 */
package com.hh.fanliwang.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hazz.baselibs.utils.CommonUtils;
import com.hh.fanliwang.R;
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

import io.reactivex.disposables.Disposable;

/**
 * Description 视频奖励的帮助类
 */
public class VideoRewardHelper {
    private static final String TAG = "VideoRewardHelper";

    /**
     * Used as the context for request observers, drawables, animations and the ad loader.
     */
    private Activity mContext;
    private TaskProgressView taskProgressView;
    private TextView mTipsView;

    private RelativeLayout mTipsWrapper;
    private ReadCoinView mReadCoinView;

    /**
     * Countdown length in milliseconds. The 20000 default is replaced in hasReaded by
     * readTimeLength * 1000, so 15 seconds becomes 15000.
     */
    private int normal_reward_time = 20000;
    private String mNewsId;

    /**
     * Set only by destroy and read only by the finish listener, so a countdown that ends after
     * destroy claims nothing.
     */
    private boolean isDestroy = false;
    private Disposable readDialogDisposable;
    private HttpUtils mHttpUtils;

    public VideoRewardHelper(Activity context,
                             TaskProgressView taskProgressView,
                             TextView tipView,
                             RelativeLayout tipWrapper,
                             ReadCoinView readCoinView) {
        mHttpUtils = HttpUtils.getInstance(context);

        this.mContext = context;
        this.taskProgressView = taskProgressView;
        this.mTipsView = tipView;
        this.mTipsWrapper = tipWrapper;
        this.mReadCoinView = readCoinView;

        // Each time the countdown ends, a logged-in user claims the reward and a logged-out user
        // gets the login tip. Both calls use the overload that takes the visibility first.
        taskProgressView.getCircleProgress().setOnRewardProgressChangeListener(new OnRewardProgressChangeListener() {
            @Override
            public void onFinish() {
                if (isDestroy) return;
                if (UserSession.isLogin()) {
                    getReward();
                    showTips(View.VISIBLE, R.string.watch_video_tips_first);
                } else {
                    showTips(View.VISIBLE, R.string.watch_video_tips_login);
                }
            }

            @Override
            public void onSpecialProgress() {

            }
        });
    }

    /**
     * Entry point for each round. It is also called again after a reward when the server allows
     * another one.
     */
    public void start() {

        if (!UserSession.isLogin()) {
            taskProgressView.showNotLogin(8000L);
        } else {
            int mCurrentStatus = taskProgressView.getCircleProgress().getCurrentStatus();
            // a playing or stopped countdown needs no restart
            if (mCurrentStatus == CircleProgressBar.CURRENT_STATUS_PLAYING || mCurrentStatus == CircleProgressBar.CURRENT_STATUS_STOP) {
                return;
            }
            // The progress is reset to the init status before hasReaded decides whether another
            // countdown runs.
            resetStatus();
            hasReaded();
        }
    }

    @SuppressLint("CheckResult")
    public void getReward() {
        // Claims the reward for mNewsId. The reply's flags are checked in a fixed order:
        // showAdVideo, then dayRewardLimit, then continueReward.
        mHttpUtils.getReadReward(mNewsId, new UserBaseObserver<NewsRewardConfig>(mContext) {

            @Override
            public void onSuccess(NewsRewardConfig result) {

                // The ad offer wins over the other flags. The tip gets the video icon and a click
                // handler, and the next round waits until the ad flow ends.
                if (result.showAdVideo) {
                    showTips(View.VISIBLE, R.string.reward_double_by_read_video, true, result);

                    if (!StringUtils.isEmpty(result.rewardAmountText)) {
                        CoinToast.showShort(result.rewardAmountText, "观看奖励", result.desc);
                    }

                    return;
                }

                if (result.dayRewardLimit) {
                    taskProgressView.showCompleteView();
                    showTips(R.string.reward_video_limit);
                } else {
                    if (!StringUtils.isEmpty(result.rewardAmountText)) {
                        CoinToast.showShort(result.rewardAmountText, "观看奖励", result.desc);
                    }
                    if (result.continueReward) {
                        taskProgressView.initCoinIncomeAnim();
                        // start goes through resetStatus and hasReaded again, so the server sets
                        // the length of the next countdown.
                        start();
                    } else {
                        taskProgressView.showCompleteView();
                        showTips(R.string.reward_video_next);
                    }
                }
            }

            @Override
            public void onFailure(String msg, boolean isNetError) {
                // A failed claim is treated like continueReward: another round starts rather than
                // the view getting stuck.
                taskProgressView.initCoinIncomeAnim();
                start();
            }
        });
    }

    private void showTips(int resId) {
        showTips(resId, false);
    }

    /**
     * Unlike the visibility overload, this one always plays alpha_video_tips, showing the wrapper
     * when the animation starts and hiding it (GONE) when it ends. The tip therefore flashes and
     * disappears whatever its state before.
     */
    private void showTips(int resId, boolean hidden) {
        if (resId != 0) {
            mTipsView.setText(CommonUtils.getString(resId));
        } else {
            mTipsView.setText("");
        }

        // True removes the double-reward icon and its click. False keeps whatever drawable is
        // already set.
        if (hidden) {
            mTipsView.setCompoundDrawables(null, null, null, null);
            mTipsWrapper.setOnClickListener(null);
        }

        Animation tipWarppeAnim = AnimationUtils.loadAnimation(mContext, R.anim.alpha_video_tips);

        tipWarppeAnim.setAnimationListener(new AnimationListenerAdapter() {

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

        mTipsWrapper.startAnimation(tipWarppeAnim);
    }

    /**
     * Putting the status back to init lets the guard in start pass next time.
     */
    public void resetStatus() {
        taskProgressView.getCircleProgress().setCurrentStatus(CircleProgressBar.CURRENT_STATUS_INIT);
        // Goes to the visibility overload. A zero resId clears the text, any video icon and its
        // click are removed, and the tip fades out only if it is not already GONE.
        showTips(View.GONE, 0);

        if (taskProgressView != null) {
            taskProgressView.initCoinIncomeAnim();
        }
    }

    public void setNewsId(String newsId) {
        this.mNewsId = newsId;
    }

    public void pause() {
        taskProgressView.pause();
    }

    public void resume() {
        taskProgressView.resume();
    }

    /**
     * The flag is set first, so a finish callback that arrives during teardown is ignored.
     */
    public void destroy() {

        isDestroy = true;

        if (mReadCoinView != null) {
            mReadCoinView.destory();
        }

        if (taskProgressView != null) {
            taskProgressView.destroyCircleProgressbar();
        }

        if (readDialogDisposable != null) {
            readDialogDisposable.dispose();
        }

        // Only the latest tip fade is cancelled, because each visibility change replaces tipAnim.
        if (tipAnim != null) {
            tipAnim.cancel();
            tipAnim = null;
        }

        if (doubelMdDisposable != null) {
            doubelMdDisposable.dispose();

        }
    }

    private ObjectAnimator tipAnim;
    private Disposable doubelMdDisposable;

    @SuppressLint("CheckResult")
    private void hasReaded() {
        // Asks whether mNewsId can still earn a reward. On failure nothing happens, so the
        // progress stays at init and no countdown runs.
        mHttpUtils.hasGetReadReward(mNewsId, new UserBaseObserver<NewsRewardConfig>(mContext) {

            @Override
            public void onSuccess(NewsRewardConfig rewardConfig) {

                // A null config leaves the progress at the init status with no countdown started.
                if (rewardConfig == null) {
                    return;
                }

                if (rewardConfig.dayRewardLimit) {
                    taskProgressView.showCompleteView();
                    showTips(R.string.reward_video_limit);
                } else {
                    if (rewardConfig.continueReward) {
                        // Example: readTimeLength 30 gives 30000 ms, which is passed to
                        // setProgress as the countdown duration.
                        normal_reward_time = rewardConfig.readTimeLength * 1000;
                        taskProgressView.setProgress(100, normal_reward_time);
                    } else {
                        // No further reward for this item: the progress shows complete with the
                        // first-award tip.
                        taskProgressView.showCompleteView();
                        showTips(View.VISIBLE, R.string.first_read_video_award_tips);

                    }
                }
            }

            @Override
            public void onFailure(String msg, boolean isNetError) {

            }
        });
    }


    /**
     * Java picks the overload by the second argument's type. showTips(View.VISIBLE, R.string.x)
     * comes here, and showTips(R.string.x, true) goes to the boolean version.
     */
    private void showTips(int visibility, int resId) {
        showTips(visibility, resId, false, null);
    }

    /**
     * Sets the text, manages the double-reward icon, then fades the wrapper's alpha over 1000 ms,
     * but only when its visibility must change. On a fade-in the wrapper becomes visible at the
     * start of the animation; on a fade-out its visibility is set at the end.
     */
    private void showTips(int visibility, int resId, boolean hasDoubel, NewsRewardConfig rewardConfig) {

        if (resId != 0) {
            mTipsView.setText(CommonUtils.getString(resId));
        } else {
            mTipsView.setText("");
        }

        if (hasDoubel) {

            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_task_reward_video);
            // setCompoundDrawables draws with the bounds already set on the drawable, so the icon
            // is sized to 22 dp square first.
            drawable.setBounds(0, 0, ConvertUtils.dp2px(22), ConvertUtils.dp2px(22));

            mTipsView.setCompoundDrawablePadding(20);
            mTipsView.setCompoundDrawables(drawable, null, null, null);

            // The listener keeps this rewardConfig. The branch below clears the icon and this
            // listener.
            mTipsWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // rewardAmount is sent as text (50 becomes "50"). continueReward decides what
                    // happens after the ad. The click is also reported, and the wrapper is hidden
                    // at once, without a fade.
                    requestRewardVideoByDouble("" + rewardConfig.rewardAmount, rewardConfig.continueReward);
                    doubelMdDisposable = CommonReuest.getInstance().requestNewMd(FlagBean.MD_ZX, "2",
                            FlagBean.MD_SLOT_GOLD_DOUBLE, "0", FlagBean.MD_TYPE_2);

                    mTipsWrapper.setVisibility(View.GONE);
                }
            });

        } else if (mTipsView.getCompoundDrawables()[0] != null) {
            // The video icon's click goes with the icon; the screen's own click on the tip stays.
            mTipsView.setCompoundDrawables(null, null, null, null);
            mTipsWrapper.setOnClickListener(null);

        }

        // Skipping the fade when the visibility already matches avoids restarting a fade on a tip
        // that is already showing or hidden.
        if (mTipsWrapper.getVisibility() != visibility) {
            if (visibility == View.VISIBLE) {
                tipAnim = ObjectAnimator.ofFloat(mTipsWrapper, "alpha", 0f, 1f);

                tipAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (mTipsWrapper != null)
                            mTipsWrapper.setVisibility(visibility);

                    }
                });

            } else {
                tipAnim = ObjectAnimator.ofFloat(mTipsWrapper, "alpha", 1f, 0f);

                tipAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mTipsWrapper != null)
                            mTipsWrapper.setVisibility(visibility);
                    }
                });

            }
            tipAnim.setDuration(1000);
            tipAnim.start();
        }
    }

    /**
     * 翻倍-申请
     *
     * @param rewardAmount 观看奖励金币数
     * @param hasNext      是否有后续状态
     */

    private void requestRewardVideoByDouble(String rewardAmount, final boolean hasNext) {
        // On failure there is no ad. A round that may continue restarts, otherwise the view shows
        // complete.
        mHttpUtils.getRewardVideoAd(rewardAmount, 2, 0, new UserBaseObserver<AdDoubeReward>(mContext) {
            @Override
            public void onSuccess(AdDoubeReward data) {
                loadRewardVideo(data, hasNext);
            }

            @Override
            public void onFailure(String msg, boolean isNetError) {
                if (hasNext) {
                    taskProgressView.initCoinIncomeAnim();
                    start();
                } else {
                    taskProgressView.showCompleteView();
                    // The true flag removes the video icon and its click, so the finished tip
                    // cannot start another doubling request.
                    showTips(R.string.reward_video_next, true);
                }
            }
        });
    }

    /**
     * 翻倍-播放模板
     */
    private void loadRewardVideo(final AdDoubeReward result, final boolean hasNext) {
        // Without ad content the flow stops: no restart, no complete view.
        if (result.content == null) {
            return;
        }

        // rewardAmount is parsed here, so a value that is not a number throws
        // NumberFormatException before the ad loads.
        AdUtils.loadRewardVideoAd(mContext, result.content.adId, result.content.rewardName,
                Integer.parseInt(result.content.rewardAmount), new OnRewardVideoListener() {
                    @Override
                    public void onVideoComplete() {
                        // The doubled reward is claimed with the requestId from the ad request. A
                        // coin toast shows only for a positive amount, and failures are only
                        // logged.
                        mHttpUtils.getDoubleRewardByAd(result.requestId, new UserBaseObserver<RewardVideoResultBean>(mContext) {
                            @Override
                            public void onSuccess(RewardVideoResultBean data) {
                                if (data == null) return;

                                if (data.rewardAmount > 0) {
                                    CoinToast.showShort(data.rewardAmountText, "翻倍奖励");
                                }

                            }

                            @Override
                            public void onFailure(String msg, boolean isNetError) {
                                LogUtils.dTag("WebContentActivity", msg);
                            }
                        });
                    }

                    @Override
                    public void onAdClose() {
                        // Closing the ad finishes the doubling flow, with the same choice as a
                        // failed ad request. Of the two tip calls, the text of the last one,
                        // reward_video_next, is the one left in the view, with the icon cleared.
                        if (hasNext) {
                            taskProgressView.initCoinIncomeAnim();
                            start();
                        } else {
                            taskProgressView.showCompleteView();
                            showTips(View.VISIBLE, R.string.first_read_video_award_tips);

                            taskProgressView.showCompleteView();
                            showTips(R.string.reward_video_next, true);
                        }
                    }
                });
    }
}
