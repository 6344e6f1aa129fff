/*
 * Shows the coin reward after a successful sign-in, with a sign calendar, a pulsing double-reward
 * button and a feed ad taken from the second material entry. newInstance puts the UserDialogBean
 * in the arguments. initData reads it back, fills the texts and calendar, and asks for the feed
 * ad, which fills the ad card and is registered for clicks. Tapping the double button reports the
 * click to the callback, fetches a reward-video ad for the coin amount and plays it; when the
 * video closes after playing to the end, an event carrying the server requestId is posted. The
 * dialog can't be cancelled, so it closes only through the delayed close text, an ad click or the
 * video's close.
 */
package com.hh.fanliwang.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.TTAdConstant;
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
import com.hh.fanliwang.network.entity.UserDialogBean;
import com.hh.fanliwang.network.entity.ad.AdDoubeReward;
import com.hh.fanliwang.network.entity.ad.AdKeyword;
import com.hh.fanliwang.utils.AdUtils;
import com.hh.fanliwang.utils.DialogRequestUtils;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.HttpUtils;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.widget.SignCheckView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SignSuccessGoldDialog extends BaseDialogFragment {


    @BindView(R.id.tv_gold_num)
    TextView mTvGold;
    @BindView(R.id.tv_ad_titile)
    TextView mTvAdTitle;
    @BindView(R.id.tv_type)
    TextView mTvAdType;
    @BindView(R.id.tv_source)
    TextView mTvAdSource;
    @BindView(R.id.tv_dec)
    TextView mTvDec;
    @BindView(R.id.iv_ad)
    ImageView mIvAd;
    @BindView(R.id.iv_icon)
    ImageView mIvAdIcon;
    @BindView(R.id.iv_double)
    ImageView mIvDouble;
    @BindView(R.id.ll_ad)
    RelativeLayout mLayoutAd;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;
    @BindView(R.id.view_sign_check)
    SignCheckView mSignCheckView;
    @BindView(R.id.tv_dismiss)
    TextView mTvDismiss;


    /**
     * Set in initView and used by the double-button click, so initView must have run before that
     * click; onDestroy releases it.
     */
    private HttpUtils mHttpUtils;

    private AnimatorSet animatorSet;
    /**
     * Set by onVideoComplete and read by onAdClose, so only a video watched to the end posts the
     * reward event.
     */
    private boolean isComplete = false;

    /**
     * Filled from the "bean" argument in initData; onClick and the ad click listeners use it, and
     * its mMdBean, as already set.
     */
    private UserDialogBean dataBean;
    /**
     * Optional: every use checks it for null, so a dialog without a callback still works but
     * reports no clicks.
     */
    private DialogRequestUtils.UserDialogCallback mCallback;

    public void setCallback(DialogRequestUtils.UserDialogCallback callback) {
        mCallback = callback;
    }

    /**
     * Stores the bean under "bean" in the fragment arguments, which are kept when the fragment is
     * re-created; initData reads the same key.
     */
    public static SignSuccessGoldDialog newInstance(UserDialogBean dataBean) {
        SignSuccessGoldDialog fragment = new SignSuccessGoldDialog();
        Bundle args = new Bundle();
        args.putSerializable("bean", dataBean);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView(View view) {
        // With back press and outside taps disabled, the dialog closes only through tv_dismiss, an
        // ad click or the reward video's close.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        if (dataBean != null && dataBean.getMaterialVoList() != null && dataBean.getMaterialVoList().size() > 0) {
            UserDialogBean.MaterialVoListBean materialVoListBean = dataBean.getMaterialVoList().get(0);
            String keyWord = materialVoListBean.getKeyWord();
        }
        mHttpUtils = HttpUtils.getInstance(getActivity());

        // The close button only appears after a short delay
        mIvDouble.postDelayed(() -> {
            // unbind sets mTvDismiss to null, so this check keeps the delayed action from touching
            // a released view if the dialog is gone before the 2000 ms elapse.
            if (mTvDismiss != null) mTvDismiss.setVisibility(View.VISIBLE);
        }, 2000);
    }

    @OnClick({R.id.go_double, R.id.tv_dismiss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_double:

                // Utils.isFastClick gates the whole flow: the click is reported and the reward
                // video requested only when it returns true.
                if (Utils.isFastClick()) {
                    if (mCallback != null) {
                        // MD_TYPE_2 marks this report as a double-button click; the ad click
                        // listeners set MD_TYPE_3 on the same mMdBean.
                        dataBean.mMdBean.type = FlagBean.MD_TYPE_2;
                        mCallback.clickMd(dataBean.mMdBean);
                    }
                    // Requests the reward-video ad config for this dialog's coin amount; the
                    // result drives which ad is loaded below.
                    mHttpUtils.getRewardVideoIdByDouble(dataBean.getCoin(), 2, new UserBaseObserver<AdDoubeReward>(getActivity()) {
                        @Override
                        public void onSuccess(AdDoubeReward result) {
                            if (result == null) return;
                            AdDoubeReward.Info content = result.content;
                            if (content == null) return;
                            // rewardAmount arrives as a string and must hold an integer, since
                            // Integer.parseInt throws NumberFormatException otherwise.
                            AdUtils.loadRewardVideoAd(SignSuccessGoldDialog.this.getActivity(), content.adId, content.rewardName, Integer.parseInt(content.rewardAmount), new OnRewardVideoListener() {

                                @Override
                                public void onVideoComplete() {
                                    isComplete = true;
                                    LogUtils.dTag("Thread", " onVideoComplete : " + Thread.currentThread().getName());
                                }

                                @Override
                                public void onAdClose() {
                                    // The event is posted and the dialog dismissed only when
                                    // Utils.isFastRequest returns true.
                                    if (Utils.isFastRequest()) {
                                        if (isComplete) {
                                            // TASK_CENTER_SHOW_REWARD_TIPS carries the server requestId so the
                                            // receiver can match this reward.
                                            EventBus.getDefault().post(new MessageEvent(MessageEvent.TASK_CENTER_SHOW_REWARD_TIPS, result.requestId));
                                        }
                                        LogUtils.dTag("Thread", " onAdClose  : " + Thread.currentThread().getName());
                                        // Unlike dismiss, dismissAllowingStateLoss does not throw
                                        // if the host activity has already saved its state, which
                                        // can happen while the full-screen video is showing.
                                        dismissAllowingStateLoss();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(String msg, boolean netWork) {

                        }
                    });
                }
                break;
            case R.id.tv_dismiss:
                if (mCallback != null) {
                    // The callback receives the whole bean before the dialog closes.
                    mCallback.dismiss(dataBean);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void initData() {
        // The pulse starts before the bean check, so it runs even when no bean was passed.
        showHeartbeatAnim();

        Bundle arguments = getArguments();
        dataBean = (UserDialogBean) arguments.getSerializable("bean");
        if (dataBean == null) return;
        // For example, a coin value of 50 shows as "+50".
        mTvGold.setText("+" + dataBean.getCoin());
        // signTips is parsed as HTML, so its tags style the text instead of showing literally.
        mTvDec.setText(Html.fromHtml(dataBean.signTips));
        setSignData();

        // The ad config comes from the second material entry (index 1); with one entry or none, no
        // ad is requested.
        if (dataBean.getMaterialVoList().size() > 1) {
            UserDialogBean.MaterialVoListBean materialVoListBean = dataBean.getMaterialVoList().get(1);
            if (materialVoListBean != null) {
                String keyWord = materialVoListBean.getKeyWord();
                // keyWord holds JSON that Gson maps to AdKeyword; if parsing yields null, the
                // method stops before requesting an ad.
                AdKeyword adKeyword = new Gson().fromJson(keyWord, AdKeyword.class);
                if (adKeyword == null) return;
                String adId = adKeyword.adId;
                AdUtils.getFeedAdByToutiao(adId, new TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        LogUtils.dTag("ad", "onError " + s);
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> list) {
                        LogUtils.dTag("ad", "onFeedAdLoad size" + list.size());
                        // Only the first ad in the returned list is shown.
                        if (list != null && list.size() > 0) {
                            TTFeedAd ad = list.get(0);
                            TTImage icon = ad.getIcon();
                            // The icon view is shown only for a valid icon and hidden otherwise.
                            if (icon != null && icon.isValid()) {
                                mIvAdIcon.setVisibility(View.VISIBLE);
                                GlideUtils.loadImage3(getActivity(), icon.getImageUrl(), mIvAdIcon);
                            } else {
                                mIvAdIcon.setVisibility(View.GONE);
                            }
                            mTvAdSource.setText(ad.getSource());
                            mTvAdTitle.setText(ad.getDescription());
                            int imageMode = ad.getImageMode();
                            // Only video and large-image ads are laid out and registered for
                            // clicks; other image modes leave the image and frame views as they
                            // were and get no click listener.
                            switch (imageMode) {
                                case TTAdConstant.IMAGE_MODE_VIDEO:
                                    mIvAd.setVisibility(View.GONE);
                                    mFrameLayout.setVisibility(View.VISIBLE);
                                    View adView = ad.getAdView();
                                    // Clearing the frame first stops a repeated load from stacking
                                    // a second ad view.
                                    mFrameLayout.removeAllViews();
                                    mFrameLayout.addView(adView);
                                    // Registering on mLayoutAd makes the whole ad card clickable;
                                    // a click reports MD_TYPE_3 and closes the dialog.
                                    AdUtils.registerAd(mLayoutAd, ad, new OnFeedAdListener() {
                                        @Override
                                        public void onAdClicked() {
                                            if (mCallback != null) {
                                                dataBean.mMdBean.type = FlagBean.MD_TYPE_3;
                                                mCallback.clickMd(dataBean.mMdBean);
                                            }
                                            dismiss();
                                        }
                                    });
                                    break;
                                case TTAdConstant.IMAGE_MODE_LARGE_IMG:
                                    mIvAd.setVisibility(View.VISIBLE);
                                    mFrameLayout.setVisibility(View.GONE);
                                    // A large-image ad must carry at least one image; the first
                                    // one is loaded into mIvAd.
                                    TTImage image = ad.getImageList().get(0);
                                    GlideUtils.loadImage(getActivity(), mIvAd, image.getImageUrl());
                                    AdUtils.registerAd(mLayoutAd, ad, new OnFeedAdListener() {
                                        @Override
                                        public void onAdClicked() {
                                            if (mCallback != null) {
                                                dataBean.mMdBean.type = FlagBean.MD_TYPE_3;
                                                mCallback.clickMd(dataBean.mMdBean);
                                            }
                                            LogUtils.dTag("Thread", "  : " + Thread.currentThread().getName());
                                            dismiss();
                                        }
                                    });
                                    break;
                            }
                            // The call-to-action label depends on how the ad opens; download ads
                            // also receive the activity so the SDK can run the download from it.
                            switch (ad.getInteractionType()) {
                                case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                                    mTvAdType.setText("\u7acb\u5373\u4e0b\u8f7d");
                                    ad.setActivityForDownloadApp(getActivity());
                                    break;
                                case TTAdConstant.INTERACTION_TYPE_BROWSER:
                                case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
                                    mTvAdType.setText("\u67e5\u770b\u8be6\u60c5");
                                    break;
                            }
                        }
                    }
                });
            }
        }


    }

    private void setSignData() {
        // Passes the bean's sign calendar to the check view; it relies on dataBean being non-null,
        // which initData ensures before calling it.
        mSignCheckView.setData(dataBean.signCalendar);
    }

    @Override
    public void changeSize(Dialog dialog, Window window) {
        // Full screen width, height fitted to the content, centered.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Builds the animator once and reuses it on later calls. Scale goes 1.0 → 0.8 → 1.0 every 1200
     * ms, and an INFINITE repeat count repeats forever.
     */
    private void showHeartbeatAnim() {
        if (animatorSet == null) {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(mIvDouble, "scaleX", 1.0f, 0.8f, 1.0f);
            scaleX.setRepeatCount(ObjectAnimator.INFINITE);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(mIvDouble, "scaleY", 1.0f, 0.8f, 1.0f);
            scaleY.setRepeatCount(ObjectAnimator.INFINITE);
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleX, scaleY);
            animatorSet.setDuration(1200);
        }
        animatorSet.start();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (animatorSet != null) {
            // The infinite pulse never ends by itself, so it is cancelled here.
            animatorSet.cancel();
        }
        // Guarded because mHttpUtils is set only once initView has run.
        if (mHttpUtils != null) mHttpUtils.recycler();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_success_new_box;
    }
}
