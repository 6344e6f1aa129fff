/*
 * Shows a full-screen sign-in dialog for returning users, built from a UserDialogBean passed in
 * the arguments Bundle. newInstance stores the bean under "bean", initData reads it back, and
 * initView then formats its content, so initData must have run before initView or dataBean is
 * still null. Both bound taps close the dialog: the button first opens the web sign-in page, while
 * the close icon first hands the bean to the optional callback.
 */
package com.hh.fanliwang.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.network.entity.UserDialogBean;
import com.hh.fanliwang.utils.DialogRequestUtils;
import com.hh.fanliwang.utils.Skip;

/**
 * @描述： 老用户签到
 */
public class OldDialogSignDialog extends BaseDialogFragment {

    /**
     * Set only in initData from the arguments, so it is null until then.
     */
    private UserDialogBean dataBean;
    /**
     * Optional: when null, the close icon only dismisses the dialog.
     */
    private DialogRequestUtils.UserDialogCallback mCallback;

    public void setCallback(DialogRequestUtils.UserDialogCallback callback) {
        mCallback = callback;
    }

    @Override
    public void initView(View view) {
        // text is a fixed non-blank literal, so the check below always passes, and only the bean's
        // content is formatted.
        String text = "1000金币";
        if (!StringUtils.isTrimEmpty(text)) {
            String value = dataBean.getContent();
            String rmb = value + "元";
            SpannableStringBuilder builder = new SpannableStringBuilder(rmb);
            // Example: content "5" gives "5元", where [0,1) draws "5" at 34dp and [1,2) draws "元"
            // at 12dp, with dp2px converting each size to pixels for the screen density.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(SizeUtils.dp2px(34));
            AbsoluteSizeSpan sizeRmbSpan = new AbsoluteSizeSpan(SizeUtils.dp2px(12));
            builder.setSpan(sizeSpan, 0, value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(sizeRmbSpan, value.length(), rmb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void initData() {
        // A missing "bean" key yields null here, which makes initView fail when it reads
        // getContent.
        dataBean = (UserDialogBean) getArguments().getSerializable("bean");
    }

    @Override
    public void changeSize(Dialog dialog, Window window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * The bean travels in the arguments Bundle, so it must be Serializable, and initData depends
     * on the key "bean" used here.
     */
    public static OldDialogSignDialog newInstance(UserDialogBean bean) {
        Bundle args = new Bundle();
        OldDialogSignDialog fragment = new OldDialogSignDialog();
        args.putSerializable("bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.iv_dismiss, R.id.btn})
    public void onClick(View view) {
        //老用户活动
        switch (view.getId()) {
            // Opens the web sign-in page first, then closes. The callback is not told in this
            // case.
            case R.id.btn:
                Skip.skipWebSign(getActivity());
                dismiss();
                break;
            // Reports the bean to the callback before closing so the caller can act on it.
            case R.id.iv_dismiss:
                if (mCallback != null) {
                    mCallback.dismiss(dataBean);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        //老用户 签到
        return R.layout.dialog_old_sign;
    }
}
