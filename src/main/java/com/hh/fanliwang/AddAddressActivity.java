/*
 * Presents a full-window address form where tapping the location field opens a region picker, and
 * the picked text is written back into that field. The activity registers itself with AppManager
 * in onCreate and unregisters in onDestroy. ButterKnife binds the views, and clicks on the three
 * bound views all arrive in doClick.
 */
package com.hh.fanliwang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.hh.fanliwang.view.MyoptionPickerView;
import com.noober.background.BackgroundLibrary;

/**
 * <pre>
 * 添加收货地址
 * </pre>
 */

public class AddAddressActivity extends AppCompatActivity {
    @BindView(R.id.location)
    TextView locationText;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.close)
    ImageView close;
    private OptionsPickerView pvOptions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so that it applies to the views inflated from the layout.
        BackgroundLibrary.inject2(this);
        setContentView(R.layout.layout_add_address);
        // Stretches the window to full width and height, replacing any smaller size the window
        // theme would give.
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        AppManager.addActivity(this);
        ButterKnife.bind(this);
        // The picker is built once here, and its callback is the only path by which a chosen
        // address reaches the screen.
        pvOptions = new MyoptionPickerView.Builder(this).addlistner(new MyoptionPickerView.callback() {
            @Override
            public void select(String address) {
                // Writes the picked address into the location field, and does nothing if that
                // field is not bound.
                if (locationText != null) {
                    locationText.setText(address);
                }
            }
        }).builder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.finishActivity(this);
    }

    /**
     * Dispatch compares the clicked view with the bound fields by identity, so each id listed here
     * must also be bound to one of those fields.
     */
    @OnClick({R.id.save, R.id.close, R.id.location})
    public void doClick(View view) {
        if (view == save) {

        } else if (view == close) {
            finish();
        } else if (view == locationText) {
            pvOptions.show();
        }
    }

    public static void jump(Context context) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        context.startActivity(intent);
    }
}
