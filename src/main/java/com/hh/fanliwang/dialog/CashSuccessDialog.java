/*
 * A cancelable confirmation dialog whose tip text depends on a status number from the arguments,
 * closed by a single button. Status 1 and status 3 each set their own message, and any other value
 * keeps the layout's text.
 */
package com.hh.fanliwang.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hh.fanliwang.R;

public class CashSuccessDialog extends BaseDialogFragment {

    @BindView(R.id.tv_tip)
    TextView mTvTip;


    public static CashSuccessDialog newInstance(int status) {
        Bundle args = new Bundle();
        CashSuccessDialog fragment = new CashSuccessDialog();
        args.putInt("status", status);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView(View view) {
        // This runs after the base's setCancelable(false), so it makes this dialog closable by
        // back press again.
        setCancelable(true);
    }

    @Override
    public void initData() {
        int status = getArguments().getInt("status");
        // For example, status 2 matches neither branch and leaves the layout's tip in place.
        if (status == 1) {
            mTvTip.setText("我们将在1小时内审核完毕并打款");
        } else if (status == 3) {
            mTvTip.setText("我们将在3个工作日内审核完毕并打款");
        }
    }

    @Override
    public void changeSize(Dialog dialog, Window window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * The button is identified by the literal id 2131296393, which must match the id used in the
     * binding's lookup.
     */
    @OnClick({2131296393})
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131296393:
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cash_success;
    }
}
