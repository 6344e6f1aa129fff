/*
 * Lets a signed-in user send a text feedback message, and once the server accepts it, shows a
 * confirmation popup whose button closes the screen. onResume reloads the user from MyApplication
 * and closes the screen if there is none, so sendFeedBack can read phone and token directly. The
 * send button runs local validation and then the WebServer request, whose callback chooses between
 * a failure toast and the popup.
 */
package com.hh.fanliwang;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hh.fanliwang.Application.LoginUserBean;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.callback.ResultCallback;
import com.hh.fanliwang.utils.ToastUtil;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.utils.WebServer;
import com.hh.fanliwang.view.CommonPopupWindow;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

/**
 * <pre>
 * 意见反馈
 * </pre>
 */

public class AdviceActivity extends BaseActivity {
    @BindView(R.id.etfeedback)
    EditText feedback;
    @BindView(R.id.btnsend)
    Button send;
    @BindView(R.id.window)
    LinearLayout window;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Refreshed on every onResume; a null value means nobody is signed in, and the activity then
     * finishes.
     */
    private LoginUserBean userBean;
    private WebServer webServer;
    /**
     * Kept in a field so the popup's own button handler can dismiss it.
     */
    private CommonPopupWindow commonPopupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        ButterKnife.bind(this);
        webServer = new WebServer(this);
        setSupportActionBar(toolbar);
        // Hides the default title; the toolbar's navigation icon calls onBackPressed instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        // Checked in onResume rather than onCreate, so a sign-out that happens while the screen is
        // in the background also closes it on return.
        super.onResume();
        userBean = MyApplication.getApp().getUserBean();
        if (userBean == null) {
            showToast("还未登录");
            this.finish();
        }
    }

    @OnClick({R.id.btnsend})
    public void doClick(View v) {
        if (v == send) {
            // The keyboard is hidden even when validation rejects the input, because sendFeedBack
            // returns early without skipping this call.
            sendFeedBack();
            hideSoftKeyboard(this);
        }
    }

    @Override
    protected void getData() {

    }

    private void sendFeedBack() {
        // Surrounding whitespace is trimmed, so input of only spaces counts as empty; for example,
        // "  hi " is sent as "hi".
        String content = feedback.getText().toString().trim();
        if (content.isEmpty()) {
            showToast("反馈不能为空~");
            return;
        }
        // Input that Utils.containsEmoji flags is refused locally and never sent.
        if (Utils.containsEmoji(content)) {
            showToast("含有非法字符~");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", userBean.getPhone());
        params.put("token", userBean.getToken());
        params.put("feedback", content);
        // Request errors are logged and shown as a toast; the screen stays open.
        webServer.feedback(true, params, new ResultCallback() {
            @Override
            public void onError(String result) {
                Logger.e(result);
                showToast("反馈发送失败，请重试~");
            }

            @Override
            public void onSuccess(String result) {
                // The popup cannot be closed by touching outside it and dims the background to
                // 0.4; its sure button both dismisses the popup and finishes the activity.
                commonPopupWindow = new CommonPopupWindow.Builder(AdviceActivity.this)
                        .setView(R.layout.advice_dialog)
                        .setOutsideTouchable(false)
                        .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                            @Override
                            public void getChildView(View view, int layoutResId) {
                                TextView sure = view.findViewById(R.id.sure);
                                sure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        commonPopupWindow.dismiss();
                                        AdviceActivity.this.finish();
                                    }
                                });
                            }
                        })
                        .setBackGroundLevel(0.4f)
                        .setAnimationStyle(R.style.PopupAnimation)
                        .create();
                // Anchored on the root layout and centred on screen with no offset.
                commonPopupWindow.showAtLocation(window, Gravity.CENTER, 0, 0);
            }
        });
    }

    private void showToast(String msg) {
        ToastUtil.showToast(this, msg, 1000);
    }


    @Override
    protected void loadData() {

    }

}
