/*
 * Shows a daily sign-in treasure-box popup. It reads a UserDialogBean from the fragment arguments,
 * shows its coin amount under an endlessly spinning image and, when the material list has a second
 * entry, parses that entry's keyword JSON for an ad id and fills the ad area with the first feed
 * ad returned. initView makes the dialog non-cancelable and initData then fills it in. A tap on
 * the shop button or on the ad reports the bean's mMdBean through the optional callback and then
 * dismisses. The close button hands the whole bean to the callback's dismiss.
 */
package com.hh.fanliwang.dialog;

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
import com.hh.fanliwang.listener.OnFeedAdListener;
import com.hh.fanliwang.network.entity.UserDialogBean;
import com.hh.fanliwang.network.entity.ad.AdKeyword;
import com.hh.fanliwang.utils.AdUtils;
import com.hh.fanliwang.utils.DialogRequestUtils;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.HttpUtils;
import com.hh.fanliwang.utils.Skip;
import com.hh.fanliwang.widget.news.read_reward.ReadCoinView;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 签到宝箱 弹窗
 */

public class DailyCheckBoxDialog extends BaseDialogFragment {
    @BindView(R.id.tv_gold)
    TextView mTvGold;
    @BindView(R.id.go_shoping)
    TextView mGoShoping;
    @BindView(R.id.tv_ad_titile)
    TextView mTvAdTitle;
    @BindView(R.id.iv_ad)
    ImageView mIvAd;
    @BindView(R.id.ll_ad)
    LinearLayout mLayoutAd;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;

    private HttpUtils mHttpUtils;

    /**
     * Optional listener for tracking and close events; every use is null-checked, so without it
     * the dialog still works but reports nothing.
     */
    private DialogRequestUtils.UserDialogCallback mCallback;

    public void setCallback(DialogRequestUtils.UserDialogCallback mCallback) {
        this.mCallback = mCallback;
    }

    private Disposable readDialogDisposable;
    private UserDialogBean dataBean;
    @BindView(R.id.read_coin_view)
    ReadCoinView mReadCoinView;

    @BindView(R.id.iv_rote)
    ImageView mIvRote;

    /**
     * The bean travels as a Serializable under the key "bean", and initData reads it back with
     * that same key, so the two strings must stay equal; arguments also survive fragment
     * re-creation.
     */
    public static DailyCheckBoxDialog newInstance(UserDialogBean bean) {
        DailyCheckBoxDialog fragment = new DailyCheckBoxDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // Together with setCanceledOnTouchOutside(false), this blocks both the back key and
        // outside taps, so the dialog closes only through the two buttons or an ad click.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        mHttpUtils = HttpUtils.getInstance(getActivity());
    }

    @OnClick({R.id.go_shoping, R.id.iv_dissmiss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_shoping:
                // Index 0 of the material list holds the shop link, while initData uses index 1
                // for the ad config; with an empty list this tap does nothing and the dialog stays
                // open.
                List<UserDialogBean.MaterialVoListBean> materialVoList = dataBean.getMaterialVoList();
                if (materialVoList.size() > 0) {
                    if (mCallback != null) {
                        // The button tags the shared mMdBean with MD_TYPE_2, and ad clicks reuse
                        // the same object with MD_TYPE_3, so its type field always holds the kind
                        // of the latest click.
                        dataBean.mMdBean.type = FlagBean.MD_TYPE_2;
                        mCallback.clickMd(dataBean.mMdBean);
                    }
                    // Opens the first material's linkUrl with the host activity, then closes the
                    // popup.
                    Skip.skipBannerWeb(getActivity(), materialVoList.get(0).linkUrl);
                    dismiss();
                }
                break;
            case R.id.iv_dissmiss:
                if (mCallback != null) {
                    // Hands over the whole UserDialogBean, not just its tracking bean, so the
                    // caller can decide what follows.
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
        // Must run first, because every later line reads from dataBean.
        dataBean = (UserDialogBean) getArguments().getSerializable("bean");
        showRotateAnim();
        mTvGold.setText(dataBean.getCoin());

        List<UserDialogBean.MaterialVoListBean> materialVoListBeans = dataBean.getMaterialVoList();
        // The ad is loaded only when there are at least two materials; with just one, the coin
        // text and shop button still show and the ad views keep their layout defaults.
        if (materialVoListBeans.size() > 1) {
            UserDialogBean.MaterialVoListBean materialVoListBean = materialVoListBeans.get(1);
            if (materialVoListBean != null) {
                //功能位 这个广告的配置
                String keyWord = materialVoListBean.getKeyWord();
                //1.从配置中解析AdId
                Gson gson = new Gson();
                AdKeyword adKeyword = gson.fromJson(keyWord, AdKeyword.class);
                // Gson returns null for a null keyword string, in which case the method stops
                // without requesting an ad.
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
                            // Only the first returned ad is shown, even if the SDK delivers
                            // several.
                            TTFeedAd ttFeedAd = list.get(0);
                            mTvAdTitle.setText(ttFeedAd.getDescription());
                            final int mode = ttFeedAd.getImageMode();
                            switch (mode) {
                                case 3:
                                    // image shown in mIvAd
                                    mIvAd.setVisibility(View.VISIBLE);
                                    mFrameLayout.setVisibility(View.GONE);
                                    // Uses the first image of the ad's image list as the picture
                                    // for mIvAd.
                                    TTImage ttImage = ttFeedAd.getImageList().get(0);
                                    GlideUtils.loadImage(getActivity(), mIvAd, ttImage.getImageUrl());

                                    // Click handling is registered on the whole mLayoutAd
                                    // container, so a tap anywhere in it counts as an ad click and
                                    // closes the dialog.
                                    AdUtils.registerAd(mLayoutAd, ttFeedAd, new OnFeedAdListener() {
                                        @Override
                                        public void onAdClicked() {
                                            if (mCallback != null) {
                                                dataBean.mMdBean.type = FlagBean.MD_TYPE_3;
                                                mCallback.clickMd(dataBean.mMdBean);
                                            }
                                            LogUtils.dTag("onAdClicked", "onAdClicked");
                                            dismiss();
                                        }
                                    });
                                    break;
                                case 5:
                                    // ad view placed in mFrameLayout
                                    mFrameLayout.setVisibility(View.VISIBLE);
                                    mIvAd.setVisibility(View.GONE);

                                    View adView = ttFeedAd.getAdView();
                                    // Clears any earlier ad view so the frame never holds more
                                    // than one.
                                    mFrameLayout.removeAllViews();
                                    mFrameLayout.addView(adView);
                                    AdUtils.registerAd(mLayoutAd, ttFeedAd, new OnFeedAdListener() {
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
                                // Any other image mode leaves both views untouched and registers
                                // no click handling.
                                default:
                                    break;
                            }

                        }
                    }
                });
            }
        }
    }

    private void showRotateAnim() {
        // Pivots at the image's own center (0.5, 0.5) and turns a full 0 to 360 degrees.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator interpolator = new LinearInterpolator();//线性
        rotate.setInterpolator(interpolator);
        // 10000 ms per turn means 36 degrees per second; the linear interpolator keeps that speed
        // constant, with no easing at each lap.
        rotate.setDuration(10000);//旋转速度
        rotate.setRepeatCount(Animation.INFINITE);
        // Keeps the last angle applied if the animation ever stops, rather than snapping back to
        // 0.
        rotate.setFillAfter(true);

        mIvRote.setAnimation(rotate);
        rotate.start();
    }

    @Override
    public void changeSize(Dialog dialog, Window window) {

        // Full screen width, height wrapped to the content, centered vertically.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the disposable and the HttpUtils instance obtained in initView when the
        // fragment is destroyed.
        if (readDialogDisposable != null)
            readDialogDisposable.dispose();
        if (mHttpUtils != null)
            mHttpUtils.recycler();
    }

    @Override
    public int getLayoutId() {
        // Base class inflates this layout; it must contain every id bound above.
        return R.layout.dialog_check_daily_box_v2;
    }

}
