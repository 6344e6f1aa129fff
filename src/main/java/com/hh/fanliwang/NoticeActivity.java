/*
 * Shows a dialog-style notice that the account was logged in elsewhere, with two buttons. Both
 * buttons drop the in-memory user and the stored user info. Cancel then calls
 * AppManager.finishAllActivity. Confirm instead posts a logout UserChangeEvent, opens
 * LoginTypeActivity and finishes only this screen.
 */
package com.hh.fanliwang;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.utils.CodeManager;
import com.hh.fanliwang.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;

public class NoticeActivity extends AppCompatActivity {

    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.cancel)
    TextView cancel;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_dialog);
        // Must follow setContentView so the ids exist; fills msg, sure and cancel and routes
        // clicks on the two buttons to doClick.
        ButterKnife.bind(this);

        msg.setText("当前账号发生异地登录，请从新登录！");
        AppManager.addActivity(this);
    }

    @OnClick({R.id.sure, R.id.cancel})
    public void doClick(View view) {
        // Identity comparison against the bound fields, which works only because bind assigned
        // exactly these view objects.
        if (view == cancel) {
            MyApplication.getApp().setUserBean(null);
            SharedPreferencesUtil.remove(getApplicationContext(), CodeManager.User_Info);
            AppManager.finishAllActivity();
        } else if (view == sure) {
            //程序跳转
            MyApplication.getApp().setUserBean(null);
            SharedPreferencesUtil.remove(getApplicationContext(), CodeManager.User_Info);
            // Posted after the user is cleared in both memory and preferences.
            EventBus.getDefault().post(new UserChangeEvent(CodeManager.LoginOut));
            startActivity(new Intent(NoticeActivity.this, LoginTypeActivity.class));
            finish();
        }
    }

}
