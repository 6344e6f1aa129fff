/*
 * Shows a daily sign-in coin popup with a pulsing "double" image, a spinning background and a feed
 * ad loaded from the second material entry, as in the treasure-box dialog. Tapping the double
 * button asks the server for a reward-video config, using the coin amount and 2. It then plays
 * that video, and when the video closes it posts a TASK_CENTER_SHOW_REWARD_TIPS event with the
 * request id, but only if the video finished, and dismisses. initData sets mMdBean, which the
 * button and the ad clicks share, and isComplete carries the finish state from one video callback
 * to the next. onDestroy cancels both animations and releases HttpUtils.
 */
package com.hh.fanliwang.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.google.gson.Gson;
import com.hh.fanliwang.R;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.listener.OnFeedAdListener;
import com.hh.fanliwang.listener.OnRewardVideoListener;
import com.hh.fanliwang.network.UserBaseObserver;
import com.hh.fanliwang.network.entity.MdBean;
import com.hh.fanliwang.network.entity.UserDialogBean;
import com.hh.fanliwang.network.entity.ad.AdDoubeReward;
import com.hh.fanliwang.network.entity.ad.AdKeyword;
import com.hh.fanliwang.utils.AdUtils;
import com.hh.fanliwang.utils.DialogRequestUtils;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.HttpUtils;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.widget.news.read_reward.ReadCoinView;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 签到金币 弹窗
 */

public class DailyCheckGoldDialog extends BaseDialogFragment {
    @BindView(R.id.tv_gold)
    TextView mTvGold;
    @BindView(R.id.go_double)
    TextView mGoDouble;
    @BindView(R.id.tv_ad_titile)
    TextView mTvAdTitle;
    @BindView(R.id.iv_ad)
    ImageView mIvAd;
    @BindView(R.id.ll_ad)
    LinearLayout mLayoutAd;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;

    @BindView(R.id.iv_double)
    ImageView mIvDouble;
    @BindView(R.id.iv_rote)
    ImageView mIvRote;

    /**
     * Built once by the first call to showHeartbeatAnim and reused later; onDestroy cancels it.
     */
    private AnimatorSet animatorSet;
    private RotateAnimation rotateAnimation;
    private HttpUtils mHttpUtils;

    private DialogRequestUtils.UserDialogCallback mCallback;

    public void setCallback(DialogRequestUtils.UserDialogCallback mCallback) {
        this.mCallback = mCallback;
    }

    private Disposable readDialogDisposable;
    private UserDialogBean dataBean;
    @BindView(R.id.read_coin_view)
    ReadCoinView mReadCoinView;
    /**
     * Same object as dataBean.mMdBean, not a copy, so the slotId and type written here also change
     * the bean's own tracking object.
     */
    private MdBean mMdBean;
    /**
     * Set by onVideoComplete and read by onAdClose; it is never reset during the dialog's life.
     */
    private boolean isComplete =false;

    public static DailyCheckGoldDialog newInstance(UserDialogBean bean) {
        DailyCheckGoldDialog fragment = new DailyCheckGoldDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        mHttpUtils = HttpUtils.getInstance(getActivity());
    }

    @OnClick({R.id.go_double, R.id.iv_dissmiss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_double:
                // The reward request starts only when Utils.isFastClick() returns true, so some
                // taps pass through without effect.
                if (Utils.isFastClick()) {
                    if (mCallback != null) {
                        mMdBean.type = FlagBean.MD_TYPE_2;
                        mCallback.clickMd(mMdBean);
                    }
                    // Sends the shown coin amount and the number 2; the reply supplies the ad id,
                    // reward name, reward amount and the request id used after the video.
                    mHttpUtils.getRewardVideoIdByDouble(dataBean.getCoin(), 2, new UserBaseObserver<AdDoubeReward>(getActivity()) {
                        @Override
                        public void onSuccess(AdDoubeReward result) {
                            // A null result or null content ends silently and leaves the dialog
                            // open with the button still usable.
                            if (result == null)
                                return;
                            AdDoubeReward.Info info = result.content;
                            if (info == null)
                                return;

                            // rewardAmount arrives as a string and is parsed to int, for example
                            // "50" becomes 50, before the video is loaded.
                            AdUtils.loadRewardVideoAd(DailyCheckGoldDialog.this.getActivity(), info.adId, info.rewardName, Integer.parseInt(info.rewardAmount), new OnRewardVideoListener() {
                                @Override
                                public void onVideoComplete() {
                                    isComplete = true;
                                    LogUtils.dTag("Thread", " onVideoComplete : " + Thread.currentThread().getName());
                                }

                                @Override
                                public void onAdClose() {
                                    // The close is handled only when Utils.isFastRequest() returns
                                    // true; otherwise it is ignored and the popup stays.
                                    if (Utils.isFastRequest()) {
                                        if (isComplete){
                                            // TASK_CENTER_SHOW_REWARD_TIPS with result.requestId is posted only
                                            // for a fully watched video. An early close just
                                            // dismisses.
                                            EventBus.getDefault().post(new MessageEvent(MessageEvent.TASK_CENTER_SHOW_REWARD_TIPS,result.requestId));
                                        }
                                        LogUtils.dTag("Thread", " onAdClose  : " + Thread.currentThread().getName());
                                        // dismissAllowingStateLoss also works when the host's
                                        // state is already saved, which plain dismiss() rejects
                                        // with IllegalStateException.
                                        dismissAllowingStateLoss();
                                    }
                                }
                            });

                        }

                        @Override
                        public void onFailure(String msg, boolean isServiceException) {

                        }
                    });
                }
                break;
            case R.id.iv_dissmiss:
                if (mCallback != null) {
                    mCallback.dismiss(dataBean);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Both animations start before the null check on the bean, so they run even when the popup
        // has no data.
        showHeartbeatAnim();
        showRotateAnim();
        dataBean = (UserDialogBean) getArguments().getSerializable("bean");
        // A missing bean stops here, so no coin text, no tracking bean and no ad are set.
        if (dataBean == null)
            return;
        mMdBean = dataBean.mMdBean;
        // Copies the dialog id into the tracking bean so both click kinds report the same slot.
        mMdBean.slotId = dataBean.getId();
        mTvGold.setText(dataBean.getCoin());
        List<UserDialogBean.MaterialVoListBean> materialVoListBeans = dataBean.getMaterialVoList();
        // Needs at least two materials; index 1 holds the ad configuration JSON.
        if (materialVoListBeans.size() > 1) {
            UserDialogBean.MaterialVoListBean materialVoListBean = materialVoListBeans.get(1);
            if (materialVoListBean != null) {
                //功能位 这个广告的配置
                String keyWord = materialVoListBean.getKeyWord();
                //1.从配置中解析AdId
                Gson gson = new Gson();
                AdKeyword adKeyword = gson.fromJson(keyWord, AdKeyword.class);
                // Gson returns null for a null keyword string, and the method then stops without
                // an ad.
                if (adKeyword == null) return;
                String adId = adKeyword.adId;

                //2.根据AdId加载广告
                AdUtils.getFeedAdByToutiao(adId, new TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        LogUtils.dTag("ad", "onError " + s);

                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> list) {
                        LogUtils.dTag("ad", "onFeedAdLoad size" + (list == null ? 0 : list.size()));

                        if (list != null && list.size() > 0) {
                            // Only the first ad of the returned list is used.
                            TTFeedAd ttFeedAd = list.get(0);
                            mTvAdTitle.setText(ttFeedAd.getDescription());
                            final int mode = ttFeedAd.getImageMode();
                            switch (mode) {
                                case 3:
                                    // image shown in mIvAd
                                    mIvAd.setVisibility(View.VISIBLE);
                                    mFrameLayout.setVisibility(View.GONE);
                                    // Takes the first image of the ad for mIvAd.
                                    TTImage ttImage = ttFeedAd.getImageList().get(0);
                                    GlideUtils.loadImage(getActivity(), mIvAd, ttImage.getImageUrl());

                                    // Registers click handling on the whole ad container; an ad
                                    // click reports MD_TYPE_3 and closes the popup.
                                    AdUtils.registerAd(mLayoutAd, ttFeedAd, new OnFeedAdListener() {
                                        @Override
                                        public void onAdClicked() {
                                            if (mCallback != null) {
                                                mMdBean.type = FlagBean.MD_TYPE_3;
                                                mCallback.clickMd(mMdBean);
                                            }
                                            LogUtils.dTag("Thread", "  : " + Thread.currentThread().getName());

                                            dismiss();
                                        }
                                    });
                                    break;
                                case 5:
                                    // ad view placed in mFrameLayout
                                    mFrameLayout.setVisibility(View.VISIBLE);
                                    mIvAd.setVisibility(View.GONE);

                                    View adView = ttFeedAd.getAdView();
                                    // Clears any previous ad view so the frame holds exactly one.
                                    mFrameLayout.removeAllViews();
                                    mFrameLayout.addView(adView);
                                    AdUtils.registerAd(mLayoutAd, ttFeedAd, new OnFeedAdListener() {
                                        @Override
                                        public void onAdClicked() {
                                            if (mCallback != null) {
                                                mMdBean.type = FlagBean.MD_TYPE_3;
                                                mCallback.clickMd(mMdBean);
                                            }
                                            dismiss();

                                        }
                                    });
                                    break;
                                // Other image modes leave both views untouched and attach no click
                                // handling.
                                default:
                                    break;
                            }

                        }
                    }
                });
            }
        }
    }

    @Override
    public void changeSize(Dialog dialog, Window window) {
        // Full screen width, content height, centered.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    private void showHeartbeatAnim() {
        if (animatorSet == null) {
            // Scales mIvDouble 1 to 0.8 and back to 1 on each axis, repeating forever; played
            // together, the two animators give a uniform pulse.
            ObjectAnimator animatorX = ObjectAnimator
                    .ofFloat(mIvDouble, "scaleX", 1.f, 0.8f, 1);
            animatorX.setRepeatCount(ObjectAnimator.INFINITE);
            ObjectAnimator animatorY = ObjectAnimator
                    .ofFloat(mIvDouble, "scaleY", 1.f, 0.8f, 1);
            animatorY.setRepeatCount(ObjectAnimator.INFINITE);

            animatorSet = new AnimatorSet();
            animatorSet.playTogether(animatorX, animatorY);
            // Each pulse, shrink and regrow, lasts 1200 ms.
            animatorSet.setDuration(1200);//动画执行时间
        }
        // Runs on every call, including when the set is reused.
        animatorSet.start();
    }

    private void showRotateAnim() {
        // Unlike the animator set, this is rebuilt on every call; the field keeps the latest one
        // so onDestroy can cancel it.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator interpolator = new LinearInterpolator();//线性
        rotateAnimation.setInterpolator(interpolator);
        // 10000 ms per full turn, a steady 36 degrees per second with the linear interpolator.
        rotateAnimation.setDuration(10000);//旋转速度
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);

        mIvRote.setAnimation(rotateAnimation);
        rotateAnimation.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both animations repeat forever, so they are cancelled here; the disposable and HttpUtils
        // are released after them.
        if (animatorSet != null)
            animatorSet.cancel();
        if (rotateAnimation != null)
            rotateAnimation.cancel();
        if (readDialogDisposable != null)
            readDialogDisposable.dispose();
        if (mHttpUtils != null)
            mHttpUtils.recycler();
    }

    @Override
    public int getLayoutId() {
        // Base class inflates this layout; it must contain every bound id, including iv_double and
        // iv_rote.
        return R.layout.dialog_check_daily_gold_v2;
    }

}
