/*
 * Test screen for a ViewStub: onClick handles three button ids that inflate or re-show the stub,
 * hide it, and reveal the hint view inside it. hintText stays null until the first successful
 * inflate, and the hide and reveal buttons do nothing before then.
 */
package com.hh.fanliwang.module.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.hazz.baselibs.utils.LogUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseActivity;
import com.kongzue.dialog.v2.CustomDialog;

public class TestActivity extends BaseActivity implements View.OnClickListener {
    private ViewStub viewStub;
    private RelativeLayout hintText;
    private CustomDialog networkDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void init() {
        viewStub = findViewById(R.id.viewstub_test);
    }

    @Override
    protected void getIntent(Intent intent) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_vs_showView:
                try {
                    // A ViewStub inflates only once and removes itself from its parent, so later
                    // calls throw and land in the catch.
                    View inflate = viewStub.inflate();
                    hintText = inflate.findViewById(R.id.hintText);
                } catch (Exception e) {
                    LogUtils.e("已经显示了");
                    // On an inflated stub, setVisibility is applied to the view it inflated, so
                    // this re-shows the earlier layout.
                    viewStub.setVisibility(View.VISIBLE);
                } finally {
                    // Runs on both paths, so showing always leaves the hint hidden until the
                    // reveal button is pressed.
                    hintText.setVisibility(View.GONE);
                }

                break;
            case R.id.btn_vs_hideView:
                if (hintText != null) {
                    // INVISIBLE hides the inflated layout but keeps its space in the parent.
                    viewStub.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.btn_vs_changeHint:
                if (hintText != null) {
                    hintText.setVisibility(View.VISIBLE);
                }
                break;
            default:
        }
    }

}
