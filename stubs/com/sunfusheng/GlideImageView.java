// Stand-in for com.sunfusheng:glideimageview GlideImageView: an ImageView that loads URLs through
// Glide 4 with options gathered by its chained calls, as is, with rounded corners or as a circle.
package com.sunfusheng;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.sunfusheng.transformation.GlideCircleTransformWithBorder;

public class GlideImageView extends ImageView {
    private RequestOptions mOptions = new RequestOptions();

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideImageView placeholder(int resId) {
        mOptions = mOptions.placeholder(resId);
        return this;
    }

    public GlideImageView error(int resId) {
        mOptions = mOptions.error(resId);
        return this;
    }

    public GlideImageView fitCenter() {
        mOptions = mOptions.fitCenter();
        return this;
    }

    public GlideImageView diskCacheStrategy(DiskCacheStrategy strategy) {
        mOptions = mOptions.diskCacheStrategy(strategy);
        return this;
    }

    public GlideImageView apply(RequestOptions options) {
        mOptions = mOptions.apply(options);
        return this;
    }

    public void load(String url) {
        into(url, mOptions, null);
    }

    /**
     * Rounds the corners by radiusDp; 0 keeps them square.
     */
    public void load(String url, int placeholderResId, int radiusDp) {
        RequestOptions options = mOptions.placeholder(placeholderResId);
        if (radiusDp > 0) {
            options = options.transform(new RoundedCorners(Math.round(radiusDp * getResources().getDisplayMetrics().density)));
        }
        into(url, options, null);
    }

    public void loadCircle(String url) {
        into(url, mOptions.circleCrop(), null);
    }

    public void loadCircle(String url, int placeholderResId) {
        into(url, mOptions.placeholder(placeholderResId).circleCrop(), null);
    }

    public void loadBorderCircle(String url, int placeholderResId, RequestListener<Drawable> listener, int borderColor, int borderWidthDp) {
        into(url, mOptions.placeholder(placeholderResId)
                .transform(new GlideCircleTransformWithBorder(getContext(), borderWidthDp, borderColor)), listener);
    }

    private void into(String url, RequestOptions options, RequestListener<Drawable> listener) {
        Glide.with(getContext()).load(url).apply(options).listener(listener).into(this);
    }
}
