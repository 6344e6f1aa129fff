/*
 * A two-button prompt whose cancel label and content text can be overridden through the arguments.
 * Each button calls the matching DialogCallback method and then dismisses. When no content text is
 * given, it sends tracking events under MD_LOGIN and MD_SLOT_DIALOG: type 1 on display, type 2 for
 * bind and type 3 for cancel.
 */
package com.hh.fanliwang.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.listener.DialogCallback;

public class BindPhoneDialog extends BaseDialogFragment {

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    private String mCancelText;
    private String mContentText;
    private DialogCallback mDialogCallback;

    /**
     * Returns this so it can be chained onto newInstance.
     */
    public BindPhoneDialog setDialogCallback(DialogCallback dialogCallback) {
        mDialogCallback = dialogCallback;
        return this;
    }

    public static BindPhoneDialog newInstance(String cancelText, String contentText) {
        Bundle args = new Bundle();
        args.putString("cancel_text", cancelText);
        args.putString("contentText", contentText);
        BindPhoneDialog fragment = new BindPhoneDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // A null, empty or whitespace-only text leaves the layout's own text in place.
        if (!StringUtils.isTrimEmpty(mCancelText)) {
            mTvCancel.setText(mCancelText);
        }
        if (!StringUtils.isTrimEmpty(mContentText)) {
            mTvContent.setText(mContentText);
        }
    }

    @Override
    public void initData() {
        // These keys must match newInstance exactly; note "cancel_text" and "contentText" use
        // different styles.
        mCancelText = getArguments().getString("cancel_text");
        mContentText = getArguments().getString("contentText");

        //未设置内容则用模点
        if (StringUtils.isTrimEmpty(mContentText)) {
            // This runs each time the view is created, so recreating the view reports another
            // display event.
            requestNewMd(FlagBean.MD_LOGIN, 0, FlagBean.MD_SLOT_DIALOG, 0, FlagBean.MD_TYPE_1);
        }
    }


    @OnClick({R.id.tv_cancel, R.id.tv_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (mDialogCallback != null)
                    mDialogCallback.cancel();
                // The same blank-content test as initData, so click events are reported only for
                // the default-content dialog.
                if (StringUtils.isTrimEmpty(mContentText)) {
                    requestNewMd(FlagBean.MD_LOGIN, 0, FlagBean.MD_SLOT_DIALOG, 0, FlagBean.MD_TYPE_3);
                }
                dismiss();
                break;
            case R.id.tv_bind:
                if (mDialogCallback != null)
                    mDialogCallback.next();
                if (StringUtils.isTrimEmpty(mContentText)) {
                    requestNewMd(FlagBean.MD_LOGIN, 0, FlagBean.MD_SLOT_DIALOG, 0, FlagBean.MD_TYPE_2);
                }
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bind_phone;
    }


}
