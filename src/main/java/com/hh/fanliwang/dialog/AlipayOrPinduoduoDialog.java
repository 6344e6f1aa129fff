/*
 * Shows a full-screen reward dialog built from a serialized UserDialogBean passed in the
 * arguments. It picks an image and a coin-plus-red-packet label from the bean's plate id, and
 * shows the cancel button only after two seconds. Either button first reports the bean's tracking
 * object to the caller's callback and then dismisses. Confirm also passes the first material
 * entry's type and keyword to Skip.materialSkipPages. Set the callback before the user can click,
 * because a null callback only skips the report.
 */
package com.hh.fanliwang.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hh.fanliwang.R;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.network.SkipBean;
import com.hh.fanliwang.network.entity.UserDialogBean;
import com.hh.fanliwang.utils.DialogRequestUtils;
import com.hh.fanliwang.utils.Skip;

import java.util.List;

public class AlipayOrPinduoduoDialog extends BaseDialogFragment {


    @BindView(R.id.iv_red_package)
    ImageView mIvRedPackage;
    @BindView(R.id.tv_reward_info)
    TextView mTvRewardInfo;
    @BindView(R.id.go_cancel)
    TextView mGoCancel;
    /**
     * Read back from the arguments in initData; if it is null, the image, label and delayed cancel
     * button are never set up.
     */
    private UserDialogBean dataBean;
    /**
     * Only the first entry of the material list is kept here. It stays null when that list is null
     * or empty, and then confirm only reports and dismisses.
     */
    private UserDialogBean.MaterialVoListBean materialBean;
    private DialogRequestUtils.UserDialogCallback mCallback;

    public void setCallback(DialogRequestUtils.UserDialogCallback mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * The bean is stored under "bean", and initData reads it back with that same key, so the two
     * must stay in step.
     */
    public static AlipayOrPinduoduoDialog newInstance(UserDialogBean bean) {
        Bundle args = new Bundle();
        AlipayOrPinduoduoDialog fragment = new AlipayOrPinduoduoDialog();
        args.putSerializable("bean", bean);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // Back presses and taps outside cannot close the dialog, so only the two buttons dismiss
        // it.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void initData() {
        dataBean = (UserDialogBean) getArguments().getSerializable("bean");
        if (dataBean == null) {
            return;
        }
        List<UserDialogBean.MaterialVoListBean> materialVoList = dataBean.getMaterialVoList();
        if (materialVoList == null || materialVoList.isEmpty()) {
            return;
        }
        // Entries after index 0 are ignored.
        materialBean = materialVoList.get(0);

        // A plate id equal to "60" selects the first drawable and any other value selects the
        // second. The next line repeats the same test for the label, so keep both in step; for
        // example, coin 100 with plate "60" gives "100金币+支付宝红包".
        mIvRedPackage.setImageResource(dataBean.getPlateId().equals("60") ? R.drawable.bg_dialog_red_package_alipay : R.drawable.bg_dialog_red_package_pinduoduo);
        mTvRewardInfo.setText(String.format("%s金币+%s红包", dataBean.getCoin(), dataBean.getPlateId().equals("60") ? "支付宝" : "拼多多"));

        // the cancel button only shows up after a delay
        mGoCancel.postDelayed(() -> {
            // The delayed action checks the field when it runs, because unbind may have set it to
            // null if the dialog closed within the 2000 ms.
            if (mGoCancel != null) mGoCancel.setVisibility(View.VISIBLE);
        }, 2000L);
    }

    @OnClick({R.id.go_confirm, R.id.go_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_confirm:
                // The shared tracking bean is changed in place: MD_TYPE_2 is set for confirm and
                // MD_TYPE_3 for cancel before it goes to the callback.
                if (mCallback != null && dataBean.mMdBean != null) {
                    dataBean.mMdBean.type = FlagBean.MD_TYPE_2;
                    mCallback.clickMd(dataBean.mMdBean);
                }
                if (materialBean != null) {
                    SkipBean skipBean = new SkipBean();
                    skipBean.skipType = materialBean.getMaterialType();
                    skipBean.keyWord = materialBean.getKeyWord();
                    Skip.materialSkipPages(getActivity(), skipBean);
                }
                // The state-loss-tolerant dismiss avoids an exception when the host's state has
                // already been saved.
                dismissAllowingStateLoss();
                break;
            case R.id.go_cancel:
                if (mCallback != null && dataBean.mMdBean != null) {
                    dataBean.mMdBean.type = FlagBean.MD_TYPE_3;
                    mCallback.clickMd(dataBean.mMdBean);
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void changeSize(Dialog dialog, Window window) {
        // The window is full screen, but unlike the base version no gravity is set.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_alipay_or_pinduoduo;
    }
}
