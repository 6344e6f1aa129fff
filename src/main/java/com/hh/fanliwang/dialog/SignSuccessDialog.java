/*
 * Shows a sign-in reward: a coin count, a line with the voucher amount in red, and the same amount
 * again in large type, all taken from a UserDialogBean. newInstance serializes the bean under
 * "bean", and initData reads it back before initView fills the text views. Closing through
 * iv_dismiss notifies an optional callback set with setCallback. The btn button opens CashActivity
 * and closes the dialog without calling that callback.
 */
package com.hh.fanliwang.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonParser;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.mine.activity.CashActivity;
import com.hh.fanliwang.network.entity.UserDialogBean;
import com.hh.fanliwang.utils.DialogRequestUtils;

public class SignSuccessDialog extends BaseDialogFragment {
    @BindView(R.id.tv_gold_num)
    TextView mTvGoldNum;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_ticket)
    TextView mTvTicket;


    /**
     * Read from the arguments in initData; initView reads it, so initData has to run first.
     */
    private UserDialogBean dataBean;

    /**
     * Optional; when it is null, closing the dialog notifies nobody.
     */
    private DialogRequestUtils.UserDialogCallback mCallback;

    public void setCallback(DialogRequestUtils.UserDialogCallback callback) {
        mCallback = callback;
    }

    @OnClick({R.id.iv_dismiss, R.id.btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dismiss:
                // The callback receives the same bean that the dialog is showing.
                if (mCallback != null)
                    mCallback.dismiss(dataBean);
                dismiss();
                break;
            case R.id.btn:
                // 去提现
                Intent intent = new Intent(getActivity(), CashActivity.class);
                Bundle bundle = new Bundle();
                // Passes pos=0 to CashActivity in the extras; unlike the close button, this path
                // never calls mCallback.
                bundle.putInt("pos", 0);
                intent.putExtras(bundle);
                startActivity(intent);
                dismiss();
                break;
        }
    }

    @Override
    public void initView(View view) {

        mTvGoldNum.setText("+" + dataBean.getCoin());//设置金币
        if (dataBean != null && dataBean.getMaterialVoList() != null && dataBean.getMaterialVoList().size() > 0) {
            String keyWord = dataBean.getMaterialVoList().get(0).getKeyWord();
            try {
                new JsonParser().parse(keyWord).getAsJsonObject();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        // Html.fromHtml turns the font tag into a colour span, so only the amount and 元 are drawn
        // in red.
        String content = "恭喜获得<font color='#FF3F35'>" + dataBean.getContent() + "元</font>提现券";
        mTvContent.setText(Html.fromHtml(content));

        // isTrimEmpty treats null, empty and whitespace-only content alike, and in those cases
        // mTvTicket keeps its layout text.
        if (!StringUtils.isTrimEmpty(dataBean.getContent())) {

            String amount = dataBean.getContent();
            String amountText = amount + "元";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(amountText);
            AbsoluteSizeSpan bigSizeSpan = new AbsoluteSizeSpan(SizeUtils.dp2px(34));
            AbsoluteSizeSpan smallSizeSpan = new AbsoluteSizeSpan(SizeUtils.dp2px(12));
            // For content "5" the text is "5元": index 0 to 1 gets 34dp and index 1 to 2 gets 12dp,
            // so the number is large and the unit is small.
            spannableStringBuilder.setSpan(bigSizeSpan, 0, amount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(smallSizeSpan, amount.length(), amountText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            mTvTicket.setText(spannableStringBuilder);
        }
    }

    @Override
    public void initData() {
        dataBean = (UserDialogBean) getArguments().getSerializable("bean");
    }

    @Override
    public void changeSize(Dialog dialog, Window window) {
        // The window fills the screen and its content is centred.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
    }

    public static SignSuccessDialog newInstance(UserDialogBean bean) {

        Bundle args = new Bundle();
        SignSuccessDialog fragment = new SignSuccessDialog();
        args.putSerializable("bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_success;
    }
}
