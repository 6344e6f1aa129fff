/*
 * Takes an account entered by the signed-in user and asks the server to withdraw the amount passed
 * in by the starting intent. On success, it opens TakeCashEndActivity, posts a MoneyChangeEvent
 * with CodeManager.WITHDRAW on the default EventBus, and closes. On error, it only logs. onResume
 * reloads the user and closes the screen with a toast if nobody is signed in.
 */
package com.hh.fanliwang;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.fanliwang.Application.LoginUserBean;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.callback.ResultCallback;
import com.hh.fanliwang.utils.CodeManager;
import com.hh.fanliwang.utils.ToastUtil;
import com.hh.fanliwang.utils.WebServer;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BindAliActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.text_input_zfb)
    TextInputEditText zfbAccount;
    @BindView(R.id.text_input_zfb_username)
    TextInputEditText zfbName;

    /**
     * Read once from the "takeMoney" intent extra and sent unchanged as the money parameter; it is
     * null if the starter put no such extra.
     */
    private String takeMoney;
    private LoginUserBean loginUserBean;
    private WebServer webServer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_zfb);
        ButterKnife.bind(this);
        takeMoney = getIntent().getStringExtra("takeMoney");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        submit.setOnClickListener(view -> takeCash());
        webServer = new WebServer(this);
        loginUserBean = MyApplication.getApp().getUserBean();
    }

    private void takeCash() {
        // The account text is read when the button is tapped and sent as typed, with no trimming.
        String account = zfbAccount.getText().toString();
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", loginUserBean.getPhone());
        params.put("token", loginUserBean.getToken());
        params.put("account", account);
        params.put("money", takeMoney);
        webServer.withDraw(false, params, new ResultCallback() {
            @Override
            public void onError(String result) {
                Logger.e(result);
            }

            @Override
            public void onSuccess(String result) {
                Logger.e(result);
                // The end screen is started and the event posted before this screen finishes.
                startActivity(new Intent(BindAliActivity.this, TakeCashEndActivity.class));
                EventBus.getDefault().post(new MoneyChangeEvent(CodeManager.WITHDRAW));
                BindAliActivity.this.finish();
            }
        });
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume so that a sign-out while away is noticed; a null user closes the
        // screen with a toast of duration 2000 before takeCash can use it.
        loginUserBean = MyApplication.getApp().getUserBean();
        if (loginUserBean == null) {
            ToastUtil.showToast(BindAliActivity.this, "当前状态无法提现", 2000);
            BindAliActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
