/*
 * A single confirmation screen whose only control, the sure button, closes the activity.
 */
package com.hh.fanliwang;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TakeCashEndActivity extends BaseActivity {
    @BindView(R.id.sure)
    Button sureBtn;

    @Override
    protected void getData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takecash_end);
        // Binding must come before the listener is set, because sureBtn stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
