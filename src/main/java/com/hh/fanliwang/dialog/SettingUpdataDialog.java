/*
 * Shows a cancelable full-screen dialog whose title places the title argument in a fixed message;
 * its single button closes it. newInstance stores the title under "title". initData reads it back
 * and writes the formatted text into mTvTitle.
 */
package com.hh.fanliwang.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hh.fanliwang.R;

public class SettingUpdataDialog extends BaseDialogFragment {
    /**
     * This id comes from com.drabevia.sdk.mdsdk.R, not the app's R. The binding class resolves
     * tv_title the same way, so the two must change together.
     */
    @BindView(com.drabevia.sdk.mdsdk.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.btn)
    TextView mBtn;

    public static SettingUpdataDialog newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        SettingUpdataDialog dialog = new SettingUpdataDialog();
        dialog.setArguments(bundle);
        return dialog;
    }
    @Override
    public void initView(View view) {
        // Back press and outside touch close the dialog, as well as the button.
        setCancelable(true);
    }

    @Override
    public void initData() {
        // initData writes to mTvTitle, so the bound views must exist when it runs. A missing title
        // argument is formatted as the text "null".
        String title = getArguments().getString("title");
        mTvTitle.setText(String.format("更换%s需联系桃小橙导师",title));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_setting_updata;
    }

    @OnClick({R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                dismiss();
                break;
        }
    }

    @Override
    public void changeSize(Dialog dialog, Window window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
    }

}
