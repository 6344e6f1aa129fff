/*
 * Shows a centered, non-cancelable promotional dialog for a UserDialogBean passed through the
 * arguments. initData reads the bean and closes at once if the bean has no material. Otherwise it
 * starts a per-second countdown from the first material's remaining time and calls start, which
 * after a short delay swaps a GIF for the content frame and the close button. Clicking the image
 * opens the first material's target page and clicking close notifies the optional callback; both
 * then dismiss. Both Rx streams are bound to the view's destruction, and the countdown is also
 * disposed in onDestroy.
 */
package com.hh.fanliwang.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.network.SkipBean;
import com.hh.fanliwang.network.entity.UserDialogBean;
import com.hh.fanliwang.utils.DialogRequestUtils;
import com.hh.fanliwang.utils.Skip;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifImageView;

public class FreeShopingDialog extends BaseDialogFragment {

    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.iv_dissmiss)
    ImageView mIvdissmiss;
    @BindView(R.id.free_view)
    FrameLayout mFrameLayout;
    @BindView(R.id.iv_gif)
    GifImageView mIvGif;

    /**
     * Read in initData; onClick dereferences it, so clicks rely on initData having set it.
     */
    private UserDialogBean dataBean;

    /**
     * Countdown subscription; the tick lambda checks that it is non-null before updating the view.
     */
    private Disposable mTimer;
    /**
     * Optional; it may stay null, and each use is guarded by a null check.
     */
    private DialogRequestUtils.UserDialogCallback mUserDialogCallback;

    public static FreeShopingDialog newInstance(UserDialogBean bean) {
        FreeShopingDialog dialog = new FreeShopingDialog();
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        dialog.setArguments(args);
        return dialog;
    }

    public void setCallback(DialogRequestUtils.UserDialogCallback userDialogCallback) {
        mUserDialogCallback = userDialogCallback;
    }

    @Override
    public void initView(View view) {
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }


    @OnClick({R.id.iv_dissmiss, R.id.iv_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dissmiss:
                if (mUserDialogCallback != null) {
                    // The close button passes the bean to the callback.
                    mUserDialogCallback.dismiss(dataBean);
                }
                dismiss();
                break;
            case R.id.iv_img:
                List<UserDialogBean.MaterialVoListBean> materialVoList = dataBean.getMaterialVoList();
                if (materialVoList != null && materialVoList.size() > 0) {
                    SkipBean skipBean = new SkipBean();
                    // Only the first material is used: its type becomes the skip type and its
                    // keyword the skip URL.
                    skipBean.skipType = materialVoList.get(0).getMaterialType();
                    skipBean.skipUrl = materialVoList.get(0).getKeyWord();
                    Skip.skipTaskPage(getActivity(), skipBean);
                }
                // After an image click the callback is notified without the bean, and only for
                // advert type 2; other types just dismiss.
                if (mUserDialogCallback != null && dataBean.getAdvertType() == 2) {
                    mUserDialogCallback.dismiss();
                }
                dismiss();
                break;

        }
    }

    private void start() {
        // Emits a single item after 2170 ms, and the subscription is disposed when the view is
        // destroyed, so onNext does not run after that.
        Observable.just("")
                .delay(2170, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        LogUtils.dTag("onNext");
                        // Reveals the content frame and close button and hides the GIF.
                        mFrameLayout.setVisibility(View.VISIBLE);
                        mIvdissmiss.setVisibility(View.VISIBLE);
                        mIvGif.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        LogUtils.dTag("onComplete");
                    }
                });
    }

    @Override
    public void initData() {
        dataBean = (UserDialogBean) getArguments().getSerializable("bean");
        // Without material there is nothing to show or count down, so the dialog closes and
        // neither stream starts.
        if (dataBean.getMaterialVoList() == null || dataBean.getMaterialVoList().size() == 0) {
            dismiss();
            return;
        }
        long timer = dataBean.getMaterialVoList().get(0).getRemainTime();
        // intervalRange emits 0 through timer, one value per second with no initial delay, so the
        // timer + 1 ticks count all the way down to zero.
        mTimer = Observable.intervalRange(0, timer + 1, 0, 1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (mTimer != null && mTvTime != null) {
                        // For example, with timer 3725 the first tick gives hour 3725/3600 = 1,
                        // min (3725-3600)/60 = 2 and sec 125-120 = 5, which is shown as 01:02:05.
                        long remainTime = timer - aLong;
                        long hour = remainTime / 3600;
                        long min = (remainTime - hour * 3600) / 60;
                        long sec = remainTime - hour * 3600 - min * 60;
                        mTvTime.setText(String.format("%02d:%02d:%02d后失效", hour, min, sec));
                        // The last tick, whose value equals timer, yields 0, closes the dialog and
                        // shows a short toast.
                        if (remainTime == 0) {
                            dismiss();
                            ToastUtils.showShort("活动结束");
                        }
                    }
                });

        start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This also covers the case where the stream was not already stopped by the DESTROY_VIEW
        // binding; disposing an already disposed stream has no effect.
        if (mTimer != null)
            mTimer.dispose();
    }

    @Override
    public void changeSize(Dialog dialog, Window window) {
        // Full width with content height, centered in the window.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_free_shoping;
    }
}
