/*
 * Shows a red-envelope image with a countdown button that opens a web page for the url argument.
 * initView starts a one-second interval that updates the button text. When the count reaches zero
 * it opens the page and dismisses the dialog. Tapping the button does the same at once, and the
 * close icon only dismisses.
 */
package com.hh.fanliwang.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hazz.baselibs.rx.RxSchedulers;
import com.hh.fanliwang.R;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.Skip;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class RedRainDialog extends BaseDialogFragment {
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.btn_time)
    TextView mTvTime;
    private String url;
    /**
     * Seconds shown before the automatic jump. The interval emits timeCount + 1 values so the
     * label can reach 0.
     */
    private int timeCount=3;
    @Override
    public void initView(View view) {
        GlideUtils.loadLocalImageFragment(this, mIv, R.drawable.bg_red_rain, false);
        //倒计时结束后自动跳转
        addDispose(Observable.intervalRange(0, timeCount+1, 0, 1, TimeUnit.SECONDS)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(l -> {
                    // intervalRange(0, 4, 0, 1, SECONDS) emits 0, 1, 2, 3, the first one
                    // immediately, so the label reads 3, 2, 1, 0. The null check skips the update
                    // once unbind has cleared mTvTime.
                    if (mTvTime!=null){
                        mTvTime.setText(String.format("去收红包(%d)s", timeCount - l));
                    }
                    // Runs on the last value, l == 3, about 3 s after the start.
                    // dismissAllowingStateLoss does not throw if the host state has already been
                    // saved.
                    if (l == timeCount && !getActivity().isFinishing()) {
                        Skip.skipBannerWeb(getActivity(), url);
                        dismissAllowingStateLoss();
                    }
                }));
    }

    /**
     * url is stored under "url" and read back in initData.
     */
    public static RedRainDialog newInstance(String url) {
        Bundle bundle = new Bundle();
       bundle.putString("url",url);
       RedRainDialog dialog=new RedRainDialog();
        dialog.setArguments(bundle);
        return dialog;
    }
    @Override
    public void initData() {
        url=getArguments().getString("url");

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_red_rain;
    }

    @OnClick({R.id.iv_dissmiss, R.id.btn_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dissmiss:
                dismiss();
                break;
            case R.id.btn_time:
                Skip.skipBannerWeb(getActivity(), url);
                dismiss();
                break;
        }
    }

}
