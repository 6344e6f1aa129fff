/*
 * Shows a coin amount, tips text rendered from HTML and a calendar handed to SignCheckView, all
 * read from a UserDialogBean that newInstance stores in the arguments. The dialog cannot be
 * cancelled. Its one button posts GUIDE_DAILY_TASK_HIGHLIGHT on EventBus and then closes it.
 */
package com.hh.fanliwang.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hh.fanliwang.R;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.network.entity.UserDialogBean;
import com.hh.fanliwang.utils.DialogRequestUtils;
import com.hh.fanliwang.utils.Utils;
import com.hh.fanliwang.widget.SignCheckView;

import org.greenrobot.eventbus.EventBus;

public class GuideNewuserDialog extends BaseDialogFragment {

    @BindView(R.id.tv_gold)
    TextView mTvGold;
    @BindView(R.id.tv_dec)
    TextView mTvDec;
    @BindView(R.id.view_sign_check)
    SignCheckView mSignCheckView;
    private DialogRequestUtils.UserDialogCallback mCallback;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_guide_newuser_sign_success;
    }

    public static GuideNewuserDialog newInstance(UserDialogBean bean) {
        GuideNewuserDialog dialog = new GuideNewuserDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    public void initView(View view) {
        // Back press and outside touches are blocked, so only go_next closes the dialog.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void initData() {
        UserDialogBean bean = (UserDialogBean) getArguments().getSerializable("bean");
        // Without a bean, the views keep their layout content.
        if (bean == null) return;

        mTvGold.setText(bean.getCoin());
        // signTips is parsed as HTML, so markup in it shows as formatting.
        mTvDec.setText(Html.fromHtml(bean.signTips));

        // signCalendar is passed through to SignCheckView as is.
        mSignCheckView.setData(bean.signCalendar);
    }


    @OnClick({R.id.go_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_next:
                // The button acts only when Utils.isFastClick() returns true.
                if (!Utils.isFastClick()) {
                    return;
                }
                EventBus.getDefault().post(new MessageEvent(MessageEvent.GUIDE_DAILY_TASK_HIGHLIGHT));
                // The event is posted before dismissing. dismissAllowingStateLoss closes the
                // dialog even if the host has already saved its state.
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }


    @Override
    public void changeSize(Dialog dialog, Window window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }


}
