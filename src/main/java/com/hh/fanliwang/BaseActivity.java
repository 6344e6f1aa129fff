/*
 * Provides common setup for activities that call up to this onCreate. Each is locked to portrait,
 * gets a transparent status bar and a black navigation bar on Lollipop and later, gets dark status
 * icons on Marshmallow and later, and is registered with AppManager until onDestroy. Subclasses
 * must supply getData and loadData, and can use the margin helper and the soft keyboard helpers.
 */
package com.hh.fanliwang;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.BLACK);
            }
        }
        setStatusLightMode(true);
        AppManager.addActivity(this);
    }

    protected abstract void getData();
    protected abstract void loadData();

    public void setStatusLightMode(boolean darkmode) {
        // When darkmode is false or the API level is below 23, the flags stay unchanged;
        // otherwise, content is laid out under the status bar and its icons turn dark.
        if (darkmode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 设置view的margin
     */
    public void setViewMargin(View arg, int left_arg, int top_arg,
                              int right_arg, int bottom_arg) {
        // Assumes the view's layout params are MarginLayoutParams; any other type throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) arg
                .getLayoutParams();
        boolean isChanged = false;
        // The chain stops at the first side that differs; for example, margins 0,8,0,0 with
        // arguments 0,16,0,0 pass the left test, fail the top one, and then all four are written.
        if (params.leftMargin != left_arg) {
            isChanged = true;
        } else if (params.topMargin != top_arg) {
            isChanged = true;
        } else if (params.rightMargin != right_arg) {
            isChanged = true;
        } else if (params.bottomMargin != bottom_arg) {
            isChanged = true;
        }
        // Skipping setLayoutParams when nothing differs avoids an extra layout pass.
        if (isChanged) {
            params.setMargins(left_arg, top_arg, right_arg, bottom_arg);
            arg.setLayoutParams(params);
        }
    }

    @Override
    protected void onDestroy() {
        AppManager.finishActivity(this);
        super.onDestroy();
    }
    /**
     * 隐藏虚拟键盘
     */
    public boolean hideSoftKeyboard(Activity activity) {
        // If no view has focus, getCurrentFocus returns null and the resulting exception is
        // caught, so the call does nothing; the result is false either way.
        try {
            ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);

            return false;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 显示虚拟键盘
     */
    public boolean showSoftInput(Activity context, EditText view) {
        // The field is made focusable and focused before the window mode is set, so the shown
        // keyboard types into it.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        return true;
    }
}
