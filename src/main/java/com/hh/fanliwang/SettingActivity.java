/*
 * Runs a settings screen that shows the cache size and persists a push-notification preference in
 * shared preferences. It also lets the user clear the cache, open the password-reset, about and
 * advice screens, and log out after confirming in a popup. onCreate binds the annotated fields
 * through ButterKnife, and clicks on the bound rows all arrive in doClick. The logout popup's two
 * buttons share the listener field, which clears the stored user and closes the screen.
 */
package com.hh.fanliwang;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hh.fanliwang.module.mine.activity.AboutActivity;
import com.hh.fanliwang.Application.MyApplication;
import com.hh.fanliwang.utils.CodeManager;
import com.hh.fanliwang.utils.DataCleanManager;
import com.hh.fanliwang.utils.SharedPreferencesUtil;
import com.hh.fanliwang.view.CommonPopupWindow;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.login_out)
    Button loginout;
    @BindView(R.id.window)
    LinearLayout window;
    @BindView(R.id.total_size)
    TextView filesize;
    @BindView(R.id.clean_memory)
    RelativeLayout cleanMemory;
    @BindView(R.id.about)
    RelativeLayout about;
    @BindView(R.id.reset_pass)
    RelativeLayout resetPass;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.advice_layout)
    RelativeLayout adviceLayout;
    @BindView(R.id.s_v)
    Switch aSwitch;
    @BindView(R.id.check_version)
    RelativeLayout checkVersion;

    /**
     * Replaced with a new popup on each logout click; the listener dismisses whichever one was
     * built last, so it is set before either popup button can fire.
     */
    private CommonPopupWindow commonPopupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_old);
        // Must run before any bound field is touched, because until then every annotated field is
        // null.
        ButterKnife.bind(this);
        // Reading the cache size can throw; on failure the label keeps whatever text the layout
        // gave it.
        try {
            filesize.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Defaults to true when nothing is stored yet; the cast assumes the stored value is a
        // Boolean.
        aSwitch.setChecked((boolean) SharedPreferencesUtil.get(getApplicationContext(), CodeManager.Push, true));
        // Attached after setChecked, so loading the saved state does not trigger an extra write
        // back to preferences.
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                SharedPreferencesUtil.put(getApplicationContext(), CodeManager.Push, isChecked);
            }
        });
        setSupportActionBar(toolbar);
        // Safe to dereference here only because setSupportActionBar was just called with the
        // toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Checked once at creation, so the logout button does not change if the login state
        // changes while this screen stays open.
        if (MyApplication.getApp().getUserBean() == null) {
            loginout.setVisibility(View.GONE);
        } else {
            loginout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * Each branch matches the clicked view by identity against the bound fields, so it depends on
     * ButterKnife having assigned them.
     */
    @OnClick({R.id.login_out, R.id.clean_memory, R.id.reset_pass, R.id.about, R.id.advice_layout, R.id.check_version})
    public void doClick(View view) {
        if (view == loginout) {
            // Dims the background to half and ignores outside touches, so the popup closes only
            // through its sure or cancel buttons.
            commonPopupWindow = new CommonPopupWindow.Builder(this)
                    .setAnimationStyle(R.style.PopupAnimation)
                    .setBackGroundLevel(0.5f)
                    .setOutsideTouchable(false)
                    .setView(R.layout.layout_dialog)
                    .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            TextView sure = view.findViewById(R.id.sure);
                            TextView cancle = view.findViewById(R.id.cancel);
                            sure.setOnClickListener(listener);
                            cancle.setOnClickListener(listener);
                        }
                    })
                    .create();
            commonPopupWindow.showAtLocation(window, Gravity.CENTER, 0, 0);
        } else if (view == cleanMemory) {
            // The label is re-read after clearing so it shows the size that remains.
            DataCleanManager.clearAllCache(this);
            try {
                filesize.setText(DataCleanManager.getTotalCacheSize(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view == resetPass) {
            Intent intent = new Intent(this, ForgetPassActivity.class);
            // Passes 0 under the "type" key to the password screen.
            intent.putExtra("type", 0);
            startActivity(intent);
        } else if (view == about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (view == adviceLayout) {
            startActivity(new Intent(this, AdviceActivity.class));
        } else if (view == checkVersion) {
        }
    }

    /**
     * Shared by both popup buttons. Only sure logs out: it drops the in-memory user, overwrites
     * the stored user info with null and posts a LoginOut event so subscribers can react.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cancel:
                    break;
                case R.id.sure:
                    MyApplication.getApp().setUserBean(null);
                    SharedPreferencesUtil.putBean(getApplicationContext(), CodeManager.User_Info, null);
                    EventBus.getDefault().post(new UserChangeEvent(CodeManager.LoginOut));
                    break;
            }
            // Runs for both buttons, so cancelling also closes the settings screen.
            commonPopupWindow.dismiss();
            finish();
        }
    };
}
