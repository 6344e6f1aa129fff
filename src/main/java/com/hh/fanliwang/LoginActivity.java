/*
 * Password login screen. onCreate sets the layout, binds the views and installs the toolbar.
 * doClick then does one of three things: it validates the phone and password and sends a login
 * request, it switches to the code-based login screen, or it opens password recovery. On success
 * the returned user info is saved to shared preferences, set on the application object and
 * announced with a login event on the EventBus, and then the screen closes.
 */
package com.hh.fanliwang;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.bean.UserData;
import com.hh.fanliwang.callback.ResultCallback;
import com.hh.fanliwang.utils.CodeManager;
import com.hh.fanliwang.utils.SharedPreferencesUtil;
import com.hh.fanliwang.utils.ToastUtil;
import com.hh.fanliwang.utils.WebServer;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.text_input_number)
    TextInputEditText phone;
    @BindView(R.id.text_input_password)
    TextInputEditText password;

    @BindView(R.id.change_login_type)
    TextView changeLoginType;

    @BindView(R.id.login_btn)
    Button loginBtn;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.forgetpass)
    TextView forgetPass;
    private WebServer webServer;
    private int LoginType = CodeManager.LoginByYzm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to come before setSupportActionBar, because toolbar stays null until it is
        // bound.
        ButterKnife.bind(this);
        webServer = new WebServer(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar installed just above. Its title is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.login_btn,R.id.change_login_type,R.id.forgetpass})
    public void doClick(View view){
        if (view == loginBtn){
            login();
        }else if (view == changeLoginType){
            Intent intent = new Intent(this,LoginByYzmActivity.class);
            startActivity(intent);
            // Finishing after the switch replaces this screen with the code login, so the two
            // login screens do not stack.
            finish();
        }else if (view == forgetPass){
            Intent intent = new Intent(this,ForgetPassActivity.class);
            // The recovery screen receives type 1; the code login screen passes type 2 when it
            // opens its own recovery step.
            intent.putExtra("type",1);
            startActivity(intent);
        }
    }

    private void login(){
        String phoneNumber = phone.getText().toString().trim();
        // Only the trimmed length is checked here, so any 11 characters pass. The code login
        // screen also runs Utils.isMobileNO on the number.
        if (phoneNumber.isEmpty() || phoneNumber.length() != 11){
            show("请输入正确的手机号码");
            return;
        }
        // The password is not trimmed, so leading and trailing spaces are sent exactly as typed.
        String pass = password.getText().toString();
        if (pass.isEmpty()){
            show("请输入密码");
            return;
        }
        HashMap<String,String> params = new HashMap<>();
        // status and type set this request apart from the code login, which sends LoginByYzm and
        // type 0 through the same reg call.
        params.put("status",""+ CodeManager.Login);
        params.put("phone",phoneNumber);
        params.put("password",pass);
        params.put("type","1");
        webServer.reg(false, params,new ResultCallback() {
            @Override
            public void onError(String errorMsg) {
                // Errors are only logged, so the user sees no message and the screen stays open.
                Logger.e(errorMsg);
            }

            @Override
            public void onSuccess(String resultJson) {
                UserData userData = new Gson().fromJson(resultJson,UserData.class);
                // The user is persisted first and set in memory next, and only then is the event
                // posted. Listeners reacting to the event can therefore already read the new user
                // from MyApplication.
                SharedPreferencesUtil.putBean(getApplicationContext(),CodeManager.User_Info,userData.getInfo());
                MyApplication.getApp().setUserBean(userData.getInfo());
                EventBus.getDefault().post(new UserChangeEvent(CodeManager.LoginIn));
                finish();
            }
        });
    }
    private void show(String info){
        ToastUtil.showToast(LoginActivity.this,info,1000);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void getData() {

    }


}
