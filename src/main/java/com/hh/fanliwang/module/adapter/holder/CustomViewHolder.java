/*
 * Builds one full-size, center-cropped ImageView per holder in createView and keeps it; onBind
 * then loads the given URL into that same view through GlideUtils.
 */
package com.hh.fanliwang.module.adapter.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hh.fanliwang.utils.GlideUtils;
import com.ms.banner.holder.BannerViewHolder;

/**
 * A banner page showing one image URL, filling the page.
 */
public class CustomViewHolder implements BannerViewHolder<String> {

    /**
     * Null until createView runs, so onBind must come after it; subclasses such as
     * CustomRoundViewHolder load into this same view.
     */
    protected ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void onBind(Context context, int position, String data) {
        GlideUtils.loadImage(context, mImageView, data);
    }
}
