/*
 * Shows a popup for a UserDialogBean that cannot be cancelled, in one of two modes chosen by the
 * isNewUser argument. The true mode shows the coin amount and a confirm button. The false mode
 * shows only a dismiss text. Both buttons go through one handler, which fills the bean's tracking
 * record, reports it and the dismissal to the optional callback, and then closes the dialog.
 */
package com.hh.fanliwang.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hh.fanliwang.R;
import com.hh.fanliwang.common.AppDefine;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.network.entity.MdBean;
import com.hh.fanliwang.network.entity.UserDialogBean;
import com.hh.fanliwang.utils.DialogRequestUtils;

public class TreeNewUserUpgradeDialog extends BaseDialogFragment {
    @BindView(R.id.ll_coin)
    LinearLayout mCoinLayout;

    @BindView(R.id.btn_step2)
    TextView mIvDismiss;
    @BindView(R.id.iv_tips)
    ImageView mIvTips;
    @BindView(R.id.tv_gold_step2)
    TextView mTvGold;
    @BindView(R.id.tv_dismiss)
    TextView mTvDismiss;
    private UserDialogBean dataBean;
    /**
     * Picks the mode in initData. True shows the coins; false hides the coin row, the tips image
     * and the confirm button.
     */
    private boolean isNewUser = false;
    private DialogRequestUtils.UserDialogCallback mCallback;

    public void setCallback(DialogRequestUtils.UserDialogCallback callback) {
        mCallback = callback;
    }

    public static TreeNewUserUpgradeDialog newInstance(UserDialogBean bean, boolean isNewUser) {
        TreeNewUserUpgradeDialog dialog = new TreeNewUserUpgradeDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putSerializable("newuser", isNewUser);
        dialog.setArguments(bundle);

        return dialog;
    }


    @Override
    public void initView(View view) {
        // Back press and outside touches are both disabled, so the two buttons are the only way to
        // close the dialog.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.btn_step2, R.id.tv_dismiss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_step2:
            case R.id.tv_dismiss:
                if (mCallback != null) {
                    // Overwrites the tracking fields. The slot depends on the global
                    // AppDefine.GUIDE_NEW_USER flag, and slotId is always 0.
                    if (dataBean.mMdBean != null) {
                        MdBean mdBean = dataBean.mMdBean;
                        mdBean.slot = AppDefine.GUIDE_NEW_USER ?
                                FlagBean.MD_SLOT_GUIDE_NEW_USER :
                                FlagBean.MD_SLOT_DIALOG;
                        mdBean.slotId = 0;
                        mdBean.page = FlagBean.MD_GUIDE_NEW_USER;
                        mdBean.type = FlagBean.MD_TYPE_2;
                        mCallback.clickMd(mdBean);
                    }
                    // Order matters to the callback: the tracking report comes first, then the
                    // dismiss report, then onTreePopClick(0).
                    mCallback.dismiss(dataBean);
                    mCallback.onTreePopClick(0);
                }
                // Runs even without a callback. Allowing state loss avoids the exception a plain
                // dismiss throws after the host has saved its state.
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }


    @Override
    public void initData() {
        Bundle bundle = getArguments();
        dataBean = (UserDialogBean) bundle.getSerializable("bean");
        // Stored with putSerializable but read with getBoolean; a missing key falls back to false.
        isNewUser = bundle.getBoolean("newuser", false);
        // Without a bean, the views keep their layout defaults.
        if (dataBean == null) {
            return;
        }
        // Any exception in this block, for instance from a null coin, is swallowed by the empty
        // catch and leaves the views as they were.
        try {
            if (isNewUser) {
                String coin = dataBean.getCoin();
                // Example: coin "50" becomes "+50", while "+50" is left unchanged.
                if (!coin.contains("+")) {
                    coin = "+" + coin;
                }
                mTvGold.setText(coin);
            } else {
                mTvDismiss.setVisibility(View.VISIBLE);
                mIvDismiss.setVisibility(View.GONE);
                mIvTips.setVisibility(View.GONE);
                mCoinLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }


    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_tree_upgrade_new_user;
    }
}
