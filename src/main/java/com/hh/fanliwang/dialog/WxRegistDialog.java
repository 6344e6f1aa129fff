/*
 * Shows a centred, wrap-content dialog that back presses cannot cancel. Its one handled action,
 * tapping rl_login, finishes any open login screens and opens LoginActivity with wechat_login set
 * to true. The layout supplies all content, so initData has nothing to do.
 */
package com.hh.fanliwang.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.OnClick;

import com.hazz.baselibs.app.AppManager;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.auth.LoginActivity;
import com.hh.fanliwang.module.auth.LoginByPhoneActivity;
import com.hh.fanliwang.utils.Skip;

public class WxRegistDialog extends BaseDialogFragment {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_wx_register;
    }

    @Override
    public void initView(View view) {
        setCancelable(false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void changeSize(Dialog dialog, Window window) {
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @OnClick(R.id.rl_login)
    public void onClick(View v) {

        AppManager appManager = AppManager.getInstance();
        // Finishing both login screens first keeps the new LoginActivity from landing on top of an
        // old one.
        appManager.finishActivity(LoginActivity.class);
        appManager.finishActivity(LoginByPhoneActivity.class);

        Bundle bundle = new Bundle();
        bundle.putBoolean("wechat_login",true);
        // The dialog itself is not dismissed here.
        Skip.skip(getActivity(), bundle,LoginActivity.class);
    }

}
