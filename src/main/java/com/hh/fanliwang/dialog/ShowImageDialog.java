/*
 * Shows a single drawable resource full screen with a close button. newInstance puts the resource
 * id into the arguments under "imagePath". initData reads it back into imageRes before initView
 * loads it into iv_bg through GlideUtils, and changeSize stretches the window over the whole
 * screen.
 */
package com.hh.fanliwang.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hh.fanliwang.R;
import com.hh.fanliwang.utils.GlideUtils;

public class ShowImageDialog extends BaseDialogFragment {
    @BindView(R.id.iv_bg)
    ImageView mIvImg;

    /**
     * Holds a drawable resource id, not a path, even though the argument key says path; getInt
     * yields 0 if the argument is absent.
     */
    private int imageRes;//弹窗内容

    public static ShowImageDialog newInstance(@DrawableRes int drawableRes) {
        ShowImageDialog fragment = new ShowImageDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("imagePath", drawableRes);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_show_img;
    }

    @Override
    public void initView(View view) {
        GlideUtils.loadImage(getActivity(), mIvImg, imageRes);
    }

    @Override
    public void initData() {
        imageRes = getArguments().getInt("imagePath");
    }

    @Override
    public void changeSize(Dialog dialog, Window window) {
        // Both dimensions are set to MATCH_PARENT so the image layer covers the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }


    /**
     * Only iv_dismiss closes the dialog.
     */
    @OnClick(R.id.iv_dismiss)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dismiss:
                dismiss();
                break;
        }
    }
}
