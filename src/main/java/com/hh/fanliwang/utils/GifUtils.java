/*
 * Loads an image URL into a GifImageView, animating it when the URL ends in gif. Other URLs go to
 * GlideUtils. GIFs are downloaded to a file by Glide on a background thread, then wrapped in a
 * GifDrawable on the UI thread.
 */
package com.hh.fanliwang.utils;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GifUtils {

    public static void loadGifImage(Activity activity, GifImageView imageView, String url) {
        // The suffix test is case-sensitive, so a URL ending in GIF takes the GlideUtils path; url
        // must not be null.
        if (!url.endsWith("gif")) {
            GlideUtils.loadImage(activity, imageView, url);
            return;
        }

        new Thread(() -> {
            try {
                FutureTarget<File> fut = Glide.with(activity).asFile().load(url).submit();
                // fut.get blocks until Glide has the file, which is why this runs on its own
                // thread; errors are only printed.
                File gifFile = fut.get();
                activity.runOnUiThread(() -> {
                    GifDrawable drawable;
                    try {
                        drawable = new GifDrawable(gifFile);
                        imageView.setImageDrawable(drawable);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

}
