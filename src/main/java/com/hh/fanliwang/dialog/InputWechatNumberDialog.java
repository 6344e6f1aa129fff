/*
 * Lets the user enter or edit a WeChat number, pre-filled from the value passed to newInstance.
 * Save hands the trimmed input to an optional listener only when it differs from the original
 * value; an unchanged value just closes the dialog. A changed value does not close the dialog, so
 * the listener's owner decides when to dismiss.
 */
package com.hh.fanliwang.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.utils.Utils;

/**
 * 输入微信号
 */
public class InputWechatNumberDialog extends BaseDialogFragment {

    @BindView(R.id.et_wechat)
    EditText mEtWechatNum;

    private OnWechatNumberChangeListener onWechatNumberChangeListener;
    /**
     * Set only in initData from the arguments; initView reads it, so the field is pre-filled only
     * if initData has already run by then.
     */
    private String wechatNumber;

    public static InputWechatNumberDialog newInstance(String wechatNumber) {
        InputWechatNumberDialog dialog = new InputWechatNumberDialog();
        Bundle bundle = new Bundle();
        bundle.putString("wechatNumber", wechatNumber);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void initData() {
        wechatNumber = getArguments().getString("wechatNumber");
    }

    @OnClick({R.id.iv_dismiss, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dismiss:
                this.dismiss();
                break;
            case R.id.tv_save:
                // The save branch proceeds only when Utils.isFastClick returns true for the save
                // button's id.
                if (Utils.isFastClick(R.id.tv_save)) {
                    String inputNumber = mEtWechatNum.getText().toString().trim();
                    // Comparison is on the trimmed input, so with a stored "abc", typing " abc "
                    // counts as unchanged and the dialog closes without a callback.
                    if (StringUtils.equals(inputNumber, wechatNumber)) {
                        this.dismiss();
                        return;
                    }
                    // A changed value reaches the listener but leaves the dialog open; with no
                    // listener set, save does nothing.
                    if (onWechatNumberChangeListener != null) {
                        onWechatNumberChangeListener.onWechatNumber(inputNumber);
                    }

                }
                break;
        }
    }

    @Override
    public void initView(View view) {
        // A null, empty or blank stored number leaves the field empty; otherwise the cursor is put
        // after the last character.
        if (!StringUtils.isTrimEmpty(wechatNumber)) {
            mEtWechatNum.setText(wechatNumber);
            mEtWechatNum.setSelection(wechatNumber.length());
        }
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    public void setOnWechatNumberChangeListener(OnWechatNumberChangeListener onWechatNumberChangeListener) {
        this.onWechatNumberChangeListener = onWechatNumberChangeListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input_wechat_number;
    }

    public interface OnWechatNumberChangeListener {
        void onWechatNumber(String inputNumber);
    }
}
