/*
 * Shows a full-screen, centered confirmation dialog that can be closed only by its two buttons.
 * The cancel button runs the optional CallBack set through setCallBack and then dismisses. The
 * confirm button only dismisses.
 */
package com.hh.fanliwang.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.OnClick;

import com.hh.fanliwang.R;

public class SearchFinishDialog extends BaseDialogFragment {
    /**
     * Null until setCallBack is called; a cancel tap with no callback just dismisses.
     */
    private CallBack mCallBack;

    public static SearchFinishDialog newInstance() {
        return new SearchFinishDialog();
    }

    public SearchFinishDialog() {
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void initView(View view) {
        // Turns off closing by back press or outside touch, so the user must press one of the
        // buttons.
        setCancelable(false);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (mCallBack!=null){
                    mCallBack.onCallback();
                }
                dismiss();
                break;
            case R.id.btn_sure:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void changeSize(Dialog dialog, Window window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_search_finish;
    }

    public interface CallBack {
        void onCallback();
    }

}
