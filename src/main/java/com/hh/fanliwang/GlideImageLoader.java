/*
 * Lets the banner library load each image with Glide, using a half-size thumbnail first and
 * showing default_icon until the image arrives.
 */
package com.hh.fanliwang;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object o, ImageView imageView) {
        Glide.with(context).load(o).thumbnail(0.5f).apply(new RequestOptions().placeholder(R.mipmap.default_icon)).into(imageView);
    }
}
