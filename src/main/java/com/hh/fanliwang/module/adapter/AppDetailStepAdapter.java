/*
 * Binds a list of task steps to one of four row layouts chosen by item type: text input, copyable
 * text, a single image, or an upload row with a reference image and a picked image. convert sets
 * the step number and description shared by every row, then hands off to the setup for that type.
 * Typed text flows back into the step's inputText through a per-view TextWatcher, so it survives
 * view recycling. Image rows are sized from the width passed to the constructor, and clearFocus
 * acts on the last bound input field.
 */
package com.hh.fanliwang.module.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseMultiItemAdapter;
import com.hh.fanliwang.network.entity.AppStepMultiItem;
import com.hh.fanliwang.network.entity.mine.AppDetailBean;
import com.hh.fanliwang.utils.GlideUtils;

import java.util.List;

public class AppDetailStepAdapter extends XZBaseMultiItemAdapter<AppStepMultiItem> {
    /**
     * Width in pixels for every step image; resetImageSize derives the heights from it.
     */
    private int imageWidth;
    /**
     * Last input field bound by setInputItem; clearFocus reaches only this one, even when several
     * input rows exist.
     */
    private EditText editText;

    public AppDetailStepAdapter(int imageWidth, List<AppStepMultiItem> data) {
        super(data);
        this.imageWidth = imageWidth;
        addItemType(AppStepMultiItem.TYPE_INPUT, R.layout.item_multi_app_step_input);
        addItemType(AppStepMultiItem.TYPE_COPY, R.layout.item_multi_app_step_copy);
        addItemType(AppStepMultiItem.TYPE_IMG, R.layout.item_multi_app_step_img);
        addItemType(AppStepMultiItem.TYPE_UPLOAD, R.layout.item_multi_app_step_upload);
    }

    /**
     * Step id and description are set before the type-specific setup; an unmatched view type gets
     * only these two texts.
     */
    @Override
    protected void convert(BaseViewHolder helper, AppStepMultiItem item) {
        AppDetailBean.Step step = item.stepInfo;
        helper.setText(R.id.tv_step, step.id).setText(R.id.tv_text, step.desc);
        switch (helper.getItemViewType()) {
            case AppStepMultiItem.TYPE_INPUT:
                setInputItem(helper, step);
                break;
            case AppStepMultiItem.TYPE_COPY:
                setCopyItem(helper, step);
                break;
            case AppStepMultiItem.TYPE_IMG:
                setImage(helper, step);
                break;
            case AppStepMultiItem.TYPE_UPLOAD:
                setUpload(helper, step);
                break;

        }

    }

    private void setImage(BaseViewHolder helper, AppDetailBean.Step step) {
        ImageView imageView = helper.getView(R.id.iv_img);
        helper.addOnClickListener(R.id.iv_img);
        resetImageSize(imageView);
        GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_img), step.context);

    }

    /**
     * The right image prefers the server value in remark, then a locally picked imageFile, and is
     * hidden when neither exists; its container and the left image both report taps through the
     * adapter's child click listener.
     */
    private void setUpload(BaseViewHolder helper, AppDetailBean.Step step) {
        ImageView imageView = helper.getView(R.id.iv_img_left);
        GlideUtils.loadImage(mContext, imageView, step.context);
        resetImageSize(imageView, (FrameLayout) helper.getView(R.id.img_right_layout));
        helper.addOnClickListener(R.id.img_right_layout).addOnClickListener(R.id.iv_img_left);
        ImageView ivRight = helper.getView(R.id.iv_img_right);
        if (!StringUtils.isEmpty(step.remark)) {
            ivRight.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(mContext, ivRight, step.remark);
        } else if (step.imageFile != null) {
            ivRight.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(mContext, ivRight, step.imageFile);
        } else {
            ivRight.setVisibility(View.GONE);
        }

    }

    private void setCopyItem(BaseViewHolder helper, AppDetailBean.Step step) {
        helper.setText(R.id.tv_copy, step.context).addOnClickListener(R.id.tv_copy);
    }

    private void setInputItem(BaseViewHolder helper, AppDetailBean.Step step) {
        editText = helper.getView(R.id.et_text);
        // The watcher from an earlier bind is stored as a tag on the view; removing it stops a
        // recycled field from writing into the previous row's step.
        Object oldWatcher = editText.getTag(R.id.et_text);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               step.inputText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.et_text, watcher);

        // Focus is reset to editable on every bind, because a recycled field may have been locked
        // by an earlier step that had a remark.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // A non-empty remark shows the submitted answer read-only; otherwise unsent inputText is
        // restored, or else the field is cleared and shows context as a hint. The watcher is
        // already attached, so each setText here also writes the shown text into step.inputText.
        if (!StringUtils.isEmpty(step.remark)) {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setText(step.remark);
        } else if (!StringUtils.isEmpty(step.inputText)) {
            LogUtils.dTag("input","未提交已输入");
            editText.setText(step.inputText);
        } else {
            editText.setText("");
            editText.setHint(step.context);

        }

    }

    /**
     * Changes each view's existing LayoutParams in place using integer math: width 300 gives a
     * height of 300*534/320 = 500.
     */
    private void resetImageSize(View... views) {
        for (View view : views) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = layoutParams.width * 534 / 320;
        }

    }

    public void clearFocus() {
        if (editText != null)
            editText.clearFocus();
    }
}
