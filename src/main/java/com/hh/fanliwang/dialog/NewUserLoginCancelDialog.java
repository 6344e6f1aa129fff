/*
 * Non-cancellable dialog that plays an animated drawable and offers back and login actions,
 * reported through OnDialogClickLisenter. Each button calls its listener method and dismisses only
 * when a listener is set and Utils.isFastClick returns true for that button's id. Otherwise the
 * tap does nothing and the dialog stays open.
 */
package com.hh.fanliwang.dialog;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hh.fanliwang.R;
import com.hh.fanliwang.utils.Utils;

public class NewUserLoginCancelDialog extends BaseDialogFragment {


    @BindView(R.id.gif)
    ImageView mGifIv;

    private OnDialogClickLisenter onDialogClickLisenter;


    @Override
    public int getLayoutId() {
        return R.layout.dialog_new_user_login_cancel;
    }

    @Override
    public void initView(View view) {
        // Both the back key and outside touches are disabled, so the dialog cannot be cancelled
        // that way; only the two buttons dismiss it from here.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        // The image's drawable must be an AnimationDrawable set by the layout, or this cast throws
        // ClassCastException.
        AnimationDrawable ad = (AnimationDrawable) mGifIv.getDrawable();
        ad.start();
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_back, R.id.v_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (onDialogClickLisenter != null&& Utils.isFastClick(R.id.iv_back)) {
                    onDialogClickLisenter.onBack();
                    dismiss();
                }
                break;
            case R.id.v_login:
                if (onDialogClickLisenter != null&& Utils.isFastClick(R.id.v_login)) {
                    onDialogClickLisenter.onLogin();
                    dismiss();
                }

                break;
        }
    }


    public void setOnDialogClickLisenter(OnDialogClickLisenter onDialogClickLisenter) {
        this.onDialogClickLisenter = onDialogClickLisenter;
    }



    /**
     * Callbacks for the two buttons; each is invoked before the dialog dismisses itself.
     */
    public interface OnDialogClickLisenter{
        void onLogin();

        void onBack();
    }
}
