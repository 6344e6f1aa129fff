/*
 * Full-screen dialog that shows a logged-out user an ad image, which pops in and, on close,
 * shrinks and slides toward the mIvSuspension image before dismissing. initView records a display
 * event, hides the root, measures both images in a post callback and builds the entrance
 * AnimatorSet, which onResume starts once. Tapping the image records a click, opens the login page
 * and dismisses. Tapping close records that event, notifies the callback and runs startAnimator,
 * whose end dismisses. animSet is reassigned by both initView and startAnimator, so onDestroy
 * cancels whichever set was built last.
 */
package com.hh.fanliwang.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hh.fanliwang.R;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.listener.DialogCallback;
import com.hh.fanliwang.utils.Skip;

public class NoLoginDialog extends BaseDialogFragment {

    @BindView(R.id.iv)
    ImageView mIvAd;
    @BindView(R.id.tv_close)
    TextView mTvClose;
    @BindView(R.id.ll_root)
    FrameLayout mLlRoot;


    /**
     * These six values are filled in the post callback after layout; startAnimator reads the scale
     * and translation values, which stay 0 if layout has not happened yet.
     */
    float fromY;
    float fromX;
    float scaleX;
    float scaleY;
    float translationXsize;
    float translationYsize;
    private AnimatorSet animSet;
    /**
     * Ensures onResume starts the entrance only on the first resume, not each time the dialog
     * comes back to the foreground.
     */
    private boolean isCreateAnimator;
    private DialogCallback mCallback;
    @BindView(R.id.iv_suspension)
    ImageView mIvSuspension;

    public NoLoginDialog() {
    }

    public void setCallback(DialogCallback callback) {
        mCallback = callback;
    }

    public static NoLoginDialog newInstance() {
        return new NoLoginDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_no_login;
    }

    @Override
    public void initView(View view) {
        requestNewMd(FlagBean.MD_TQ, 0, FlagBean.MD_SLOT_DIALOG, 0, FlagBean.MD_TYPE_1);
        // Stays invisible until the entrance set starts, so the image does not appear at full size
        // before the pop-in.
        mLlRoot.setVisibility(View.INVISIBLE);

        // post defers these reads until after layout, when positions and measured sizes are known.
        mIvAd.post(() -> {
            fromX = mIvAd.getX();
            fromY = mIvAd.getY();
            float targetX = mIvSuspension.getX();
            float targetY = mIvSuspension.getY();

            float width = mIvSuspension.getMeasuredWidth();
            float height = mIvSuspension.getMeasuredHeight();

            // Ratio of icon size to ad size; for example, a 600-pixel-wide ad and a 150-pixel-wide
            // icon give scaleX 0.25.
            scaleX = width / mIvAd.getMeasuredWidth();
            scaleY = height / mIvAd.getMeasuredHeight();

            // Stored as absolute values, so the exit translation always moves toward increasing x
            // and y.
            translationXsize = Math.abs(targetX - fromX);
            translationYsize = Math.abs(targetY - fromY);
        });


        // Pop-in: scale overshoots from 0.6 to 1.02, then settles through 0.99 to 1.0 over 600 ms,
        // while alpha fades in over the first 200 ms.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(mIvAd, "scaleX", new float[]{(float) 0.6, (float) 1.02, (float) 0.99, (float) 1.0});
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mIvAd, "scaleY", new float[]{(float) 0.6, (float) 1.02, (float) 0.99, (float) 1.0});
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(mIvAd, "alpha", new float[]{(float) 0.0, (float) 1.0});
        animatorAlpha.setDuration(200);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.setDuration(600);

        animSet = new AnimatorSet();
        animSet.playTogether(animatorAlpha, animatorSet);
        // Makes the root visible as the entrance begins and reveals the close text only when it
        // ends.
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mLlRoot != null) {
                    mLlRoot.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mTvClose != null) {
                    mTvClose.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void startAnimator() {
        // Pivot at the top-left corner, so scaling shrinks toward that corner and the translation
        // alone decides where the image ends up.
        mIvAd.setPivotX(0);
        mIvAd.setPivotY(0);

        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(mIvAd, "scaleX", new float[]{(float) 1.0, scaleX});
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(mIvAd, "alpha", new float[]{((float) 1.0), (float) 0.0});
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(mIvAd, "scaleY", new float[]{(float) 1.0, scaleY});
        ObjectAnimator animatorTranslationX = ObjectAnimator.ofFloat(mIvAd, "translationX", new float[]{(float) 0.0, translationXsize});
        ObjectAnimator animatorTranslationY = ObjectAnimator.ofFloat(mIvAd, "translationY", new float[]{(float) 0.0, translationYsize});
        animatorScaleY.setDuration(500);
        animatorScaleX.setDuration(500);
        // Alpha finishes 50 ms before the 500 ms scale and slide, so the image is already
        // invisible for the last part of the motion.
        animatorAlpha.setDuration(450);
        animatorTranslationX.setDuration(500);
        animatorTranslationY.setDuration(500);

        animSet = new AnimatorSet();
        animSet.playTogether(animatorScaleX, animatorScaleY, animatorTranslationX, animatorTranslationY, animatorAlpha);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Dismissing only at the end of the animation lets the shrink play out before the
                // dialog closes.
                dismiss();
            }
        });


        animSet.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isCreateAnimator) {
            isCreateAnimator = true;
            animSet.start();
        }
    }

    @Override
    public void onDestroy() {
        // Listeners are removed before cancel because cancelling also fires onAnimationEnd, which
        // would otherwise call dismiss during destruction.
        if (animSet != null && animSet.isRunning()) {
            animSet.removeAllListeners();
            animSet.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void changeSize(Dialog dialog, Window window) {
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.iv, R.id.tv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv:
                requestNewMd(FlagBean.MD_TQ, 0, FlagBean.MD_SLOT_DIALOG, 0, FlagBean.MD_TYPE_2);
                Skip.skipLoginPage(getActivity());
                if (mCallback != null) {
                    mCallback.dismiss();
                }
                dismiss();
                break;
            case R.id.tv_close:
                requestNewMd(FlagBean.MD_TQ, 0, FlagBean.MD_SLOT_DIALOG, 0, FlagBean.MD_TYPE_4);
                if (mCallback != null) {
                    mCallback.dismiss();
                }
                // Hidden so the close text cannot be tapped again while the exit animation runs.
                mTvClose.setVisibility(View.INVISIBLE);
                startAnimator();
                break;
        }
    }
}
