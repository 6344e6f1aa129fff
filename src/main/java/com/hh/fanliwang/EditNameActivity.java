/*
 * Lets a logged-in user change their nickname. onResume reloads the current user from
 * MyApplication, closes the screen when there is none, and refills the input with the stored
 * nickname. A text watcher shows the clear icon only while the input has text. doClick either
 * clears the input or validates the new name and sends it with the user's phone and token; on
 * success it updates the shared user bean, posts a nickname UserChangeEvent and finishes.
 */
package com.hh.fanliwang;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hh.fanliwang.Application.LoginUserBean;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.callback.ResultCallback;
import com.hh.fanliwang.utils.CodeManager;
import com.hh.fanliwang.utils.ToastUtil;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.utils.WebServer;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class EditNameActivity extends BaseActivity {
    @BindView(R.id.etname)
    EditText name;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.close)
    ImageView close;
    private WebServer webServer;
    private LoginUserBean userBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        ButterKnife.bind(this);
        userBean = MyApplication.getApp().getUserBean();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text with the close icon also passes through here, so the icon
                // hides itself after use.
                if (s.length() > 0) {
                    close.setVisibility(View.VISIBLE);
                } else {
                    close.setVisibility(View.GONE);
                }
            }
        });

        webServer = new WebServer(this);
    }


    @Override
    protected void getData() {

    }

    @Override
    protected void loadData() {
        // This runs on each resume, so unsaved text in the field is replaced by the stored
        // nickname when the screen comes back.
        name.setText(userBean.getNickname());
    }

    @Override
    protected void onResume() {
        super.onResume();
        userBean = MyApplication.getApp().getUserBean();
        // Returning before loadData keeps it from reading a null user bean.
        if (userBean == null) {
            ToastUtil.showToast(this, "请先登录", 1000);
            finish();
            return;
        }
        loadData();

    }

    @OnClick({R.id.submit, R.id.close})
    public void doClick(View view) {
        if (view == submit) {
            // The raw text is checked and sent untrimmed, so "Tom " counts as different from a
            // stored "Tom".
            String nickname = name.getText().toString();


            if (nickname.isEmpty()) {
                ToastUtil.showToast(this, "昵称不能为空", 1000);
                return;
            }

            if (Utils.containsEmoji(nickname)) {
                ToastUtil.showToast(this, "昵称不支持emoji表情", 1000);
                return;
            }

            // An unchanged name is stopped here, so no request is made just to repeat the current
            // value.
            if (nickname.equals(userBean.getNickname())) {
                ToastUtil.showToast(this, "昵称与当前昵称相同", 1000);
                return;
            }

            HashMap<String, String> map = new HashMap<>();
            map.put("phone", userBean.getPhone());
            map.put("token", userBean.getToken());
            map.put("nickname", nickname);
            webServer.editName(false, map, new ResultCallback() {
                @Override
                public void onError(String errorStr) {
                    Logger.e(errorStr);
                }

                @Override
                public void onSuccess(String jsonStr) {
                    Logger.e(jsonStr);
                    // The same user bean object is edited and set back on MyApplication before the
                    // event is posted, so subscribers handling the nickname change see the new
                    // name.
                    userBean.setNickname(nickname);
                    MyApplication.getApp().setUserBean(userBean);
                    EventBus.getDefault().post(new UserChangeEvent(CodeManager.nickName));
                    finish();
                }
            });

        } else if (view == close) {
            name.setText("");
        }
    }
}
