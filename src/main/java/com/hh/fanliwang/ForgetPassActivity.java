/*
 * Runs the first step of resetting or changing a password: the user enters a phone number,
 * requests an SMS code, and then submits the phone number with the code. The Next button stays
 * unclickable until a code request succeeds. After a successful submit, the "info" value from the
 * reply is passed with the phone and type to ForgetPassEndActivity, and this screen closes. In
 * this class the type extra changes only the title.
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

import com.hh.fanliwang.callback.ResultCallback;
import com.hh.fanliwang.utils.FastJsonUtil;
import com.hh.fanliwang.utils.ToastUtil;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.utils.WebServer;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class ForgetPassActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.send_yzm)
    TextView sendYzm;
    @BindView(R.id.text_input_number)
    TextInputEditText phone;
    @BindView(R.id.text_input_yzm)
    TextInputEditText yzm;
    @BindView(R.id.next)
    Button next;
    @BindView(R.id.title)
    TextView title;

    private WebServer webServer;
    //类型 1：忘记密码 其他：修改密码
    private int type = 0;
    private String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass);

        ButterKnife.bind(this);

        // Must come after ButterKnife.bind, because attaching a click listener there makes the
        // view clickable again.
        next.setClickable(false);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webServer = new WebServer(this);

        // Defaults to 0 when the extra is absent, which selects the change-password title.
        type = getIntent().getIntExtra("type",0);
        if (type == 1){
            title.setText("忘记密码");
        }else {
            title.setText("修改密码");
        }

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void getData() {
    }

    @OnClick({R.id.send_yzm, R.id.next})
    public void doClick(final View v) {
        // Both buttons share this handler, which tells them apart by comparing the clicked view by
        // identity with the bound fields.
        if (v == sendYzm) {
            getYzm();
        } else if (v == next) {
            final String phoneStr = phone.getText().toString().trim();
            // The phone number is checked first and then the code; the first failure shows a toast
            // and stops.
            if (phoneStr.isEmpty() || !Utils.isMobileNO(phoneStr)) {
                ToastUtil.showToast(ForgetPassActivity.this,"请填写正确的手机号",1000);
                return;
            }
            final String smsCode = yzm.getText().toString().trim();
            if (smsCode.isEmpty()) {
                ToastUtil.showToast(ForgetPassActivity.this,"请填写验证码",1000);
                return;
            }
            HashMap<String,String> map=new HashMap<>();
            map.put("phone",phoneStr);
            map.put("yzm",smsCode);
            // No dialog is shown, and an error is only logged, so the user stays on this screen.
            webServer.forgetPass(false, map, new ResultCallback() {
                @Override
                public void onError(String error) {
                    Logger.e(error);
                }

                @Override
                public void onSuccess(String data) {
                    Logger.e(data);
                    token=FastJsonUtil.getNoteString(data,"info");
                    Intent it = new Intent(ForgetPassActivity.this, ForgetPassEndActivity.class);
                    it.putExtra("token",token);
                    it.putExtra("phone", phoneStr);
                    // Forwarded unchanged, together with the token and the phone number.
                    it.putExtra("type",type);
                    startActivity(it);
                    finish();
                }
            });

        }
    }

    private void getYzm() {
        String phoneStr = phone.getText().toString().trim();
        if (phoneStr.isEmpty() || !Utils.isMobileNO(phoneStr)) {
            show("请输入正确的手机号码");
        } else {
            // Timer is started on the send view before the request goes out, so it starts whatever
            // the result.
            new Timer(sendYzm).star();
            HashMap<String,String> map=new HashMap<>();
            map.put("phone",phoneStr);
            // Type "1" is sent with every code request from this screen, whatever this screen's
            // own type is.
            map.put("type","1");
            webServer.getYzm(true, map, new ResultCallback() {
                @Override
                public void onError(String error) {
                    Logger.e(error);
                }

                @Override
                public void onSuccess(String data) {
                    Logger.e(data);
                    // A successful send switches the Next background and makes it clickable.
                    next .setBackgroundResource(R.drawable.button_corner_juice_10dp);
                    next.setClickable(true);
                }
            });
        }
    }
    public void show(String message) {
        ToastUtil.showToast(ForgetPassActivity.this, message, 1000);
    }
}
