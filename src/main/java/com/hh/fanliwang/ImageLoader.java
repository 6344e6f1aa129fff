/*
 * Lets the Banner widget load its images through Glide, which loads whatever path object the
 * banner supplies into the given ImageView.
 */
package com.hh.fanliwang;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);    }
}
