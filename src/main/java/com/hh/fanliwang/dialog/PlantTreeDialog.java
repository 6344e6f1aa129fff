/*
 * Shows a full-screen dialog with a planted-tree count and a daily gold-coin amount, behind a
 * light image that spins without end. newInstance stores a serializable bean in the arguments.
 * initData reads the bean's keyWord string and parses it as JSON into dialogBean, or logs and
 * dismisses when the string is blank. initView fills both labels through setTextStyle and starts
 * the rotation only if dialogBean was set, and onDestroyView cancels that animator.
 */
package com.hh.fanliwang.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.hh.fanliwang.R;
import com.hh.fanliwang.network.entity.PlatTreeDialogBean;
import com.hh.fanliwang.network.entity.UserDialogBean;

public class PlantTreeDialog extends BaseDialogFragment {
    @BindView(R.id.iv_light)
    ImageView mIvLight;
    @BindView(R.id.tv_tree_num)
    TextView mTvTreeNum;
    @BindView(R.id.tv_gold_num)
    TextView mTvGoldNum;
    /**
     * Created in setAnima and kept here so onDestroyView can cancel it; it stays null when no data
     * was parsed.
     */
    private ObjectAnimator rotationAnim;
    private PlatTreeDialogBean dialogBean;

    @Override
    public void initView(View view) {
        // dialogBean is assigned only in initData, so a blank keyWord leaves it null and skips
        // both the labels and the animation.
        if (dialogBean != null) {
            setAnima();
        }
    }

    public void setAnima() {
        mTvTreeNum.setText(setTextStyle("目前已种植", dialogBean.treesNums, "棵"));
        mTvGoldNum.setText(setTextStyle("每天发放", dialogBean.coin, "个金币"));
        // Turns the light image from 0 to 360 degrees over 10000 ms, restarting at 0 with linear
        // speed and infinite repeats. That is one steady revolution every 10 seconds until the
        // animator is cancelled.
        rotationAnim = ObjectAnimator.ofFloat(mIvLight, "rotation", 0f, 360f);
        rotationAnim.setDuration(10000);
        rotationAnim.setRepeatMode(ObjectAnimator.RESTART);
        rotationAnim.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnim.setInterpolator(new LinearInterpolator());
        rotationAnim.start();
    }

    @Override
    public void initData() {
        // The bean must have been stored under "bean", as newInstance does; its keyWord holds the
        // JSON for PlatTreeDialogBean.
        UserDialogBean.MaterialVoListBean bean = (UserDialogBean.MaterialVoListBean) getArguments().getSerializable("bean");
        String keyWord = bean.getKeyWord();
        if (!StringUtils.isTrimEmpty(keyWord)) {
            dialogBean = new Gson().fromJson(keyWord, PlatTreeDialogBean.class);
        } else {
            LogUtils.d("种树弹窗数据为空");
            dismiss();
        }
    }

    @Override
    public void changeSize(Dialog dialog, Window window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_plant_tree;
    }

    @Override
    public void onDestroyView() {
        // An infinitely repeating animator keeps running until cancelled. The null check covers
        // the case where setAnima never ran.
        if (rotationAnim != null) {
            rotationAnim.cancel();
        }
        super.onDestroyView();
    }

    @OnClick({R.id.iv_dismiss, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dismiss:
            case R.id.btn:
                dismiss();
                break;
        }
    }

    public static PlantTreeDialog newInstance(UserDialogBean.MaterialVoListBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        PlantTreeDialog dialog = new PlantTreeDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    //拼接三段文字，中间一段放大并着色
    public SpannableString setTextStyle(String startStr, String middleStr, String endStr) {
        // Spans are placed by character offsets. With "目前已种植", "12" and "棵" the lengths are 5 and
        // 2, which gives 13sp brown on [0,5), 18sp red on [5,7) and 13sp brown on [7,8). middleStr
        // must be non-null because its length is read.
        int startLen = startStr.length();
        int middleLen = middleStr.length();
        String content = startStr + middleStr + endStr;
        SpannableString spannableString = new SpannableString(content);

        AbsoluteSizeSpan normalSizeSpan = new AbsoluteSizeSpan(SizeUtils.sp2px(13));   //设置文字大小 其余文字
        AbsoluteSizeSpan bigSizeSpan = new AbsoluteSizeSpan(SizeUtils.sp2px(18));   //设置文字大小 中间文字
        ForegroundColorSpan brownColorSpan = new ForegroundColorSpan(getActivity().getResources().getColor(R.color.brown_8b5));  //设置文字颜色 其余文字
        ForegroundColorSpan redColorSpan = new ForegroundColorSpan(getActivity().getResources().getColor(R.color.red_FF3F35));  //设置文字颜色 中间文字

        //文字大小
        spannableString.setSpan(normalSizeSpan, 0, startLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // INCLUSIVE_EXCLUSIVE makes text inserted at a span's start take that span, while text
        // inserted at its end does not.
        spannableString.setSpan(bigSizeSpan, startLen, startLen + middleLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Setting the same span object again would move it rather than add a second range. The
        // trailing range therefore gets new span instances instead of reusing the ones on the
        // start range.
        spannableString.setSpan(new AbsoluteSizeSpan(SizeUtils.sp2px(13)), startLen + middleLen, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(brownColorSpan, 0, startLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(redColorSpan, startLen, startLen + middleLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.brown_8b5)), startLen + middleLen, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
