package com.hh.fanliwang.module.adapter.holder;

import android.content.Context;

import com.blankj.utilcode.util.SizeUtils;
import com.hh.fanliwang.utils.GlideUtils;

/**
 * A banner page showing one image URL with rounded corners.
 */
public class CustomRoundViewHolder extends CustomViewHolder {

    @Override
    public void onBind(Context context, int position, String data) {
        GlideUtils.loadRoundImage(context, data, SizeUtils.dp2px(8), mImageView);
    }
}
