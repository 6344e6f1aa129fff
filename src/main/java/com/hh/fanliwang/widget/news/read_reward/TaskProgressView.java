/*
 * A compound reward widget made of the layout's circular progress bar, a red-packet icon, a
 * completion icon, a translucent overlay and a guide layout. Progress, pause and resume go through
 * to the CircleProgressBar. The icon gets a scale pulse when the user is not logged in or after a
 * guide fill. The complete view fades the overlay and icons, and initCoinIncomeAnim puts it all
 * back to the start. Timers and animator sets are kept in fields so that destroy and stopAllAnim
 * can stop them.
 */
package com.hh.fanliwang.widget.news.read_reward;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hh.fanliwang.R;
import com.hh.fanliwang.common.AppDefine;
import com.hh.fanliwang.utils.SoundPoolHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class TaskProgressView extends FrameLayout {

    private static final String TAG = "TaskProgressView";
    private CircleProgressBar mCircleProgressBar;//中间进度条
    AnimationDrawable animationDrawable;
    private AnimatorSet noLoginAnim, guideSet,allSet;
    private ImageView imgReadComplete, imgRedPacket;
    private View mAlphaStateView;
    private OnProgressClickListener onProgressClickListener;
    private Disposable mDisposableAnim;
    private Disposable mdDisposableGuide;
    private RelativeLayout mGuideView;
    AnimatorSet animcompleteSet = new AnimatorSet();
    private boolean needStartAnimation = true;
    public TaskProgressView(Context context) {
        this(context, null);
    }

    public TaskProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_task_reward, this);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These child lookups need the inflated layout, so every method that uses these fields
        // must run after this.
        mGuideView = findViewById(R.id.rlt_guide);

        mCircleProgressBar = findViewById(R.id.circleProgressbar);
        //最底部的view图片资源
        imgRedPacket = findViewById(R.id.img_redpacket);
        imgReadComplete = findViewById(R.id.img_read_complete);
        mAlphaStateView = findViewById(R.id.view_alpha_state);

        //添加点击事件
        mCircleProgressBar.setOnClickListener(v -> {
            if (onProgressClickListener != null) {
                onProgressClickListener.onClick();
            }
        });

    }

    //设置进度，
    public void setProgress(float value, long duration) {

        imgRedPacket.setVisibility(VISIBLE);
        imgRedPacket.setAlpha(1f);
        needStartAnimation = true;
        mCircleProgressBar.setProgress(value);
        int lastProgress = AppDefine.KEY_LAST_READING_PROGRESS;
        if (lastProgress > 0 && lastProgress < 360) {
            mCircleProgressBar.resume(lastProgress, duration);
            AppDefine.KEY_LAST_READING_PROGRESS = 0;
        } else {
            mCircleProgressBar.startMove(duration);
        }
    }

    //获取当前进度
    public float getCurProgress() {
        return mCircleProgressBar.getCurProgress();
    }

    /**
     * 设置登录状态
     */
    public void setTaskProgressViewLoginState(boolean isLogin) {
        if (!isLogin) {
            showNoLoginRedPicketAnim();
        } else {
            stopNoLoginState();
        }
    }


    public float getProgressBarInnnerRadius(){
        return mCircleProgressBar.getInnnerCircleRadius();
    }

    public float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }






    /**
     * Clears any earlier guide timer and pulse, fills the circle to 100% over duration, then uses
     * an Rx timer of the same length to start an endless pulse of the red packet on the main
     * thread, at 800 ms a cycle.
     */
    @SuppressLint("CheckResult")
    public void showNotLogin(long duration) {
        if (mdDisposableGuide != null && !mdDisposableGuide.isDisposed()) {
            mdDisposableGuide.dispose();
        }
        if (guideSet != null) {
            guideSet.cancel();
        }
        getCircleProgress().setProgress(100);
        getCircleProgress().startMove(duration);
        mdDisposableGuide = Observable.timer(duration, TimeUnit.MILLISECONDS)//当动画播放完成时
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    // 启动提示动画
                    ObjectAnimator animatorX = ObjectAnimator.ofFloat(imgRedPacket, "scaleX", 1.0f, 0.7f, 1.1f, 1.f);
                    animatorX.setRepeatCount(ValueAnimator.INFINITE);
                    ObjectAnimator animatorY = ObjectAnimator.ofFloat(imgRedPacket, "scaleY", 1.0f, 0.7f, 1.1f, 1.f);
                    animatorY.setRepeatCount(ValueAnimator.INFINITE);
                    guideSet = new AnimatorSet();
                    guideSet.setDuration(800);

                    guideSet.playTogether(animatorX, animatorY);
                    guideSet.start();
                });

    }

    /**
     * 完成一篇文章的阅读，显示应有的状态
     */
    public void showCompleteView() {
        mAlphaStateView.setVisibility(VISIBLE);
        ObjectAnimator alphaStateAnim = ObjectAnimator.ofFloat(mAlphaStateView, "alpha", 0.f, 0.4f);
        ObjectAnimator redPacketAnim = ObjectAnimator.ofFloat(imgRedPacket, "alpha", 1.f, 0.f);
        imgReadComplete.setVisibility(VISIBLE);
        ObjectAnimator completeAnim = ObjectAnimator.ofFloat(imgReadComplete, "alpha", 0.f, 1.f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaStateAnim, redPacketAnim, completeAnim);
        animatorSet.start();
    }


    public CircleProgressBar getCircleProgress(){
        return mCircleProgressBar;
    }

    /**
     * destroy() here also releases the SoundPoolHelper singleton and cancels every stored animator
     * set. The bar is then reset to zero at full alpha, and the icons are back to their starting
     * state. Any exception is only printed.
     */
    public void initCoinIncomeAnim() {
        try {
            needStartAnimation = false;
            this.destroy();
            if (animcompleteSet != null) {
                animcompleteSet.cancel();
            }
            this.mCircleProgressBar.resetProgress();
            this.mCircleProgressBar.setScale(255);
            this.imgReadComplete.setAlpha(0f);
            this.imgReadComplete.setVisibility(GONE);
            this.imgRedPacket.setVisibility(VISIBLE);
            this.mAlphaStateView.setVisibility(GONE);

            if (animationDrawable != null) {
                animationDrawable.selectDrawable(0);
                animationDrawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 停止未登录的状态
     */
    public void stopNoLoginState() {
        if (noLoginAnim != null) {
            noLoginAnim.cancel();
            // Cancelling leaves the icon at whatever scale it had mid-pulse, so the scale is set
            // back to 1.
            imgRedPacket.setScaleX(1f);
            imgRedPacket.setScaleY(1f);
        }
    }

    public void stopAllAnim() {
        if (noLoginAnim != null) {
            noLoginAnim.cancel();
        }
        if (guideSet != null) {
            guideSet.cancel();
        }
        if (allSet != null) {
            allSet.cancel();
        }
    }

    /**
     * 图标的呼吸动画，当没有登录时显示
     */
    private void showNoLoginRedPicketAnim() {
        // The breathing set is built once and reused. Each cycle runs 1200 ms through 1, 0.8 and 1
        // on both axes.
        if (noLoginAnim == null) {
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(imgRedPacket, "scaleX", 1f, 0.8f, 1f);
            animatorX.setRepeatCount(ValueAnimator.INFINITE);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(imgRedPacket, "scaleY", 1f, 0.8f, 1f);
            animatorY.setRepeatCount(ValueAnimator.INFINITE);

            noLoginAnim = new AnimatorSet();
            noLoginAnim.playTogether(animatorX, animatorY);
            noLoginAnim.setDuration(1200);
        }
        noLoginAnim.start();

    }


    /**
     * Disposes both timers, releases the sound pool and cancels all animator sets, but leaves the
     * CircleProgressBar running; destroyCircleProgressbar stops that separately.
     */
    public void destroy() {
        if (mDisposableAnim != null && !mDisposableAnim.isDisposed()) {
            mDisposableAnim.dispose();
        }
        if (mdDisposableGuide != null && !mdDisposableGuide.isDisposed()) {
            mdDisposableGuide.dispose();
        }
        SoundPoolHelper.getInstance().release();
        stopAllAnim();
        allSet = null;
    }


    public void destroyCircleProgressbar(){
        if(mCircleProgressBar != null){
            mCircleProgressBar.destroy();
        }
    }

    public void setOnProgressClickListener(OnProgressClickListener onProgressClickListener) {
        this.onProgressClickListener = onProgressClickListener;
    }

    public interface OnProgressClickListener {
        void onClick();
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    public void pause() {
        if(mCircleProgressBar != null){
            mCircleProgressBar.pause();
        }
    }

    public void resume() {
        if(mCircleProgressBar != null){
            mCircleProgressBar.resume();
        }
    }

    public RelativeLayout getGuideView() {
        return mGuideView;
    }

    public void setOnAnimationEnd(OnAnimationEndListener onAnimationEndListener) {
    }

    public void showCoinIncomeAnimNew(int value) {
    }
}
