/*
 * Shows a full-screen ad dialog for returning users whose image, reward text and jump target come
 * from a UserDialogBean in the arguments. initData restores the bean, initView fills the views
 * from it, and onClick either closes the dialog after telling the callback or reports a click and
 * jumps to the page described by the first material. The bean must hold at least one material
 * item, because both the image load and the jump read index 0.
 */
package com.hh.fanliwang.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.constant.FlagBean;
import com.hh.fanliwang.network.SkipBean;
import com.hh.fanliwang.network.entity.MdBean;
import com.hh.fanliwang.network.entity.UserDialogBean;
import com.hh.fanliwang.utils.DialogRequestUtils;
import com.hh.fanliwang.utils.GlideUtils;
import com.hh.fanliwang.utils.Skip;

/*
 * @描述：老用户弹窗广告
 */
public class OldUserDialog extends BaseDialogFragment {
    @BindView(R.id.tv_second)
    TextView mTvSecond;
    @BindView(R.id.tv_reward)
    TextView mTvReward;
    @BindView(R.id.ll_tv_content)
    LinearLayout mLlLayout;
    @BindView(R.id.iv_bg)
    ImageView mIvImg;

    /**
     * Restored in initData and read by initView and onClick, so both depend on it being set first.
     */
    private UserDialogBean dataBean;
    private DialogRequestUtils.UserDialogCallback mCallback;

    public void setCallback(DialogRequestUtils.UserDialogCallback callback) {
        mCallback = callback;
    }

    public static OldUserDialog newInstance(UserDialogBean bean) {
        OldUserDialog dialog = new OldUserDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void initView(View view) {
        // Only plate id "28" shows the reward block, and other plates show just the background
        // image. getPlateId must not be null, since equals is called on it.
        if (dataBean.getPlateId().equals("28")) {
            mLlLayout.setVisibility(View.VISIBLE);
            String text = dataBean.getCoin();
            if (!StringUtils.isTrimEmpty(text)) {
                // Example: coin "8.8" gives "8.8元", so [0,3) is drawn at 28dp and the final "元" at
                // 16dp. The contains check always holds because "元" was just appended.
                String rmb = text+"元";
                SpannableStringBuilder builder = new SpannableStringBuilder(rmb);
                if (rmb.contains("元")){
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(SizeUtils.dp2px(28));
                    AbsoluteSizeSpan sizeRmbSpan = new AbsoluteSizeSpan(SizeUtils.dp2px(16));
                    builder.setSpan(sizeSpan, 0, rmb.length()-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.setSpan(sizeRmbSpan, rmb.length()-1, rmb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                mTvReward.setText(builder);
            }
            // Set whether or not the coin text was blank, so a blank coin still shows this line.
            mTvSecond.setText(dataBean.getContent());
        }
        //图片背景
        GlideUtils.loadImage(getActivity(),mIvImg,dataBean.getMaterialVoList().get(0).getImgUrl());
    }

    @Override
    public void initData() {
        dataBean = (UserDialogBean) getArguments().getSerializable("bean");
    }

    @Override
    public void changeSize(Dialog dialog, Window window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @OnClick({R.id.iv_dissmiss, R.id.iv_bg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dissmiss:
                if (mCallback != null) {
                    mCallback.dismiss(dataBean);
                }
                dismiss();
                break;
            case R.id.iv_bg:
                // The MdBean is sent only when both a callback and the bean exist. Its slotId and
                // type are overwritten in place before it is handed over.
                if (mCallback != null&&dataBean.mMdBean!=null){
                    MdBean mdBean = dataBean.mMdBean;
                    mdBean.slotId = dataBean.getId();
                    mdBean.type = FlagBean.MD_TYPE_2;
                    mCallback.clickMd(mdBean);
                }
                // The jump uses the same first material whose image was loaded in initView.
                UserDialogBean.MaterialVoListBean bean = dataBean.getMaterialVoList().get(0);
                SkipBean skipBean = new SkipBean();
                //设置 跳转类型
                skipBean.skipType = bean.getMaterialType();
                // 跳转 所需 字段
                skipBean.keyWord = bean.getKeyWord();
                // Closes right after starting the jump, in the same way for every material type.
                Skip.materialSkipPages(getActivity(), skipBean);
                dismiss();
                break;
                default:
                    break;
        }

    }

    @Override
    public int getLayoutId() {
        //老用户弹窗
        return R.layout.dialog_user_old;
    }
}
