/*
 * Binds share images to rows with an image check toggle and a code option that shows only while
 * the image is checked. The image check state lives in each ShareBean. The code state is read from
 * the bean by position and reported to OnCodeCheckListener, which keeps it. Every image toggle
 * also reports whether all items are now checked.
 */
package com.hh.fanliwang.module.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.base.XZBaseQucikAdapter;
import com.hh.fanliwang.network.entity.ShareBean;

public class ShareImageAdapter extends XZBaseQucikAdapter<ShareBean> {

    private OnCodeCheckListener mOnCodeCheckListener;

    public void setOnCodeCheckListener(OnCodeCheckListener onCodeCheckListener) {
        mOnCodeCheckListener = onCodeCheckListener;
    }

    public ShareImageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {
        Glide.with(mContext)
                .load(item.getUr())
                .into((ImageView) helper.getView(R.id.img));

        LinearLayout llCode = helper.getView(R.id.ll_code);
        TextView tvImgCheck = helper.getView(R.id.tv_img_check);
        TextView tvCodeCheck = helper.getView(R.id.tv_code_check);
        TextView tvCodeText = helper.getView(R.id.tv_code_text);
        FrameLayout flTvCheck = helper.getView(R.id.fl_tv_check);

        tvImgCheck.setSelected(item.isCheck());
        // The code row follows the restored image check state, so an unchecked item never shows
        // its code option.
        llCode.setVisibility(tvImgCheck.isSelected() ? View.VISIBLE : View.GONE);

        if (item.isCodeChecked(helper.getAdapterPosition())) {
            tvCodeCheck.setSelected(true);
            tvCodeText.setSelected(true);
        } else {
            tvCodeCheck.setSelected(false);
            tvCodeText.setSelected(false);
        }
        // Toggles the item's check state and reveals or hides its code option.
        flTvCheck.setOnClickListener(v -> {
            boolean selected = !tvImgCheck.isSelected();
            tvImgCheck.setSelected(selected);
            item.setCheck(selected);
            llCode.setVisibility(selected ? View.VISIBLE : View.GONE);
            if (!selected) {
                // Unchecking an image whose code was selected resets the shared
                // ShareBean.SHOW_CODE_POSITION to -1. Otherwise that value is left alone. The code
                // views are then cleared.
                ShareBean.SHOW_CODE_POSITION = tvCodeCheck.isSelected() ? -1 : ShareBean.SHOW_CODE_POSITION;
                tvCodeCheck.setSelected(false);
                tvCodeText.setSelected(false);
            }
            if (mOnCodeCheckListener != null) {
                mOnCodeCheckListener.onSelectallListener(isSelectAll());
            }
        });
        // Only flips the views and reports the change. The adapter stores no code state itself, so
        // the listener decides what sticks on the next bind.
        llCode.setOnClickListener(v -> {
            boolean codeSelected = !tvCodeCheck.isSelected();
            setCodeStatus(helper, tvCodeCheck, tvCodeText, codeSelected);
        });
        // Clicks on item_view go to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.item_view);
    }

    private void setCodeStatus(BaseViewHolder helper, TextView tvCodeCheck, TextView tvCodeText, boolean selected) {
        tvCodeCheck.setSelected(selected);
        tvCodeText.setSelected(selected);
        if (mOnCodeCheckListener != null) {
            mOnCodeCheckListener.onCodeCheckListener(helper.getAdapterPosition(), selected);
        }
    }


    /**
     * Returns true only when every bean is checked, so an empty list counts as all selected.
     */
    private boolean isSelectAll() {
        for (ShareBean bean : getData()) {
            if (!bean.isCheck()) {
                return false;
            }
        }
        return true;
    }


    /**
     * onSelectallListener fires after each image toggle. onCodeCheckListener receives the adapter
     * position and the new code state after each code toggle.
     */
    public interface OnCodeCheckListener {
        void onSelectallListener(boolean isSelectAll);

        void onCodeCheckListener(int pos, boolean isCodeCheck);
    }
}
