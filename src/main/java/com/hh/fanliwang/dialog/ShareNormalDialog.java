/*
 * Shows text from the content argument above three share buttons; each button shares that text and
 * closes the dialog. initData copies the argument into mContent, and initView puts it in
 * mTvContent. onClick passes the clicked button's id to ShareUtils together with the text built by
 * getShareWechatText.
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
import com.hh.fanliwang.utils.ShareUtils;

/**
 * 普通的分享框
 */
public class ShareNormalDialog extends BaseDialogFragment {
    @BindView(R.id.tv_content)
    TextView mTvContent;
    private String mContent;

    public static ShareNormalDialog newInstance(String content) {
        ShareNormalDialog dialog = new ShareNormalDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void initData() {
        mContent = getArguments().getString("content");
    }

    @Override
    public void initView(View view) {
        setCancelable(true);
        // mContent is set only in initData, so initData must have run before this line for the
        // text to appear.
        mTvContent.setText(mContent);
    }

    @Override
    public void changeSize(Dialog dialog, Window window) {
        // Full width, height fitted to the content, placed at the vertical center.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER_VERTICAL);
    }

    @OnClick({R.id.share_wx, R.id.share_qq, R.id.share_friend})
    public void onClick(View view) {
        // All three buttons take this path; the view id passed to ShareUtils.click is what tells
        // them apart.
        ShareUtils.getInstance().click(view.getId(),ShareUtils.getShareWechatText(mContent),1);
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share_layout;
    }
}
