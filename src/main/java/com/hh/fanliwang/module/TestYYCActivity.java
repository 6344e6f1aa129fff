/*
 * Test screen built on the shared base activity. It supplies its layout id, ignores the launch
 * intent, and in init makes the bound text view open the new-user red-packet dialog through the
 * framework fragment manager.
 */
package com.hh.fanliwang.module;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseActivity;
import com.hh.fanliwang.dialog.NewUserRedPacketDialog;

public class TestYYCActivity extends BaseActivity {
    @BindView(R.id.tv_songti)
    TextView mTVSongti;

    private int mMaxScrollSize;

    @Override
    protected void init() {

        mTVSongti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click creates and shows a new dialog instance under the tag "1".
                new NewUserRedPacketDialog().show(getFragmentManager(),"1");
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_yyc;
    }

    @Override
    protected void getIntent(Intent intent) {

    }
}
