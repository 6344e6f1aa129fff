/*
 * Wraps Glide for the app's images. Most public loaders choose a model and a RequestOptions and
 * pass them to load, which first asks with for a RequestManager. with returns null for a null
 * context or for a finishing or destroyed activity, and load then drops the request; it does the
 * same for a null view. round builds the rounded-corner options, with or without a center crop.
 * Many public methods are aliases that only reorder their arguments onto loadImage or
 * loadRoundImage.
 */
package com.hh.fanliwang.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image loading through Glide. Loads for a destroyed or finishing activity are skipped, since
 * Glide refuses them. Radii are in pixels.
 */
public class GlideUtils {

    /**
     * Application and service contexts pass unchecked; only an Activity is tested, because
     * Glide.with throws for a destroyed one.
     */
    @Nullable
    private static RequestManager with(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return null;
            }
        }
        return Glide.with(context);
    }

    /**
     * A dropped request raises no error; the view simply keeps its current image.
     */
    private static void load(Context context, Object model, ImageView imageView, RequestOptions options) {
        RequestManager manager = with(context);
        if (manager != null && imageView != null) {
            manager.load(model).apply(options).into(imageView);
        }
    }

    /**
     * A radius of 0 or below means no rounding. With centerCrop, the image is first cropped to
     * fill and then rounded, so the corners sit on the view's edges. For example, round(8, true)
     * gives CenterCrop followed by RoundedCorners(8).
     */
    private static RequestOptions round(int radius, boolean centerCrop) {
        if (radius <= 0) {
            return centerCrop ? RequestOptions.centerCropTransform() : new RequestOptions();
        }
        return centerCrop ? new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius))
                : RequestOptions.bitmapTransform(new RoundedCorners(radius));
    }

    /** model: a URL or file path, a File, a drawable id or a Bitmap. */
    public static void loadImage(Context context, ImageView imageView, Object model) {
        // Plain options mean there is no placeholder and no error image.
        load(context, model, imageView, new RequestOptions());
    }

    public static void loadImage3(Context context, String url, ImageView imageView) {
        loadImage(context, imageView, url);
    }

    public static void loadDetailImageUrl(Context context, String url, ImageView imageView) {
        loadImage(context, imageView, url);
    }

    public static void loadImageAndDefault(Context context, ImageView imageView, String url, int defaultRes) {
        // The same drawable shows while loading and again if the load fails.
        load(context, url, imageView, new RequestOptions().placeholder(defaultRes).error(defaultRes));
    }

    public static void loadImageBitmapSize(Context context, Bitmap bitmap, ImageView imageView, int width, int height) {
        // Decodes at width × height pixels instead of the view's measured size.
        load(context, bitmap, imageView, new RequestOptions().override(width, height));
    }

    public static void loadRoundImageBitmapSize(Context context, Bitmap bitmap, ImageView imageView, int width, int height, int radius) {
        // There is no center crop, so the bitmap keeps its aspect ratio and only its corners are
        // cut.
        load(context, bitmap, imageView, round(radius, false).override(width, height));
    }

    public static void loadCircleImage(Context context, ImageView imageView, String url) {
        load(context, url, imageView, RequestOptions.circleCropTransform());
    }

    public static void loadCircleImage(Context context, ImageView imageView, String url, int defaultRes) {
        load(context, url, imageView, RequestOptions.circleCropTransform().placeholder(defaultRes).error(defaultRes));
    }

    /** Rounded with a 4 dp radius. */
    public static void loadRoundImage(Context context, ImageView imageView, String url) {
        // dp2px keeps the radius the same physical size at any density; at density 3, 4 dp becomes
        // 12 px.
        loadRoundImage(context, url, com.blankj.utilcode.util.SizeUtils.dp2px(4), imageView);
    }

    public static void loadRoundImage(Context context, String url, int radius, ImageView imageView) {
        load(context, url, imageView, round(radius, true));
    }

    /** defaultRes 0 means no placeholder. */
    public static void loadRoundImage(Context context, ImageView imageView, String url, int defaultRes, int radius) {
        RequestOptions options = round(radius, true);
        // Resource id 0 is never a real drawable, so it is used to mean "none".
        if (defaultRes != 0) {
            options = options.placeholder(defaultRes).error(defaultRes);
        }
        load(context, url, imageView, options);
    }

    public static void loadRoundImage2(Context context, ImageView imageView, String url, int radius) {
        loadRoundImage(context, url, radius, imageView);
    }

    public static void loadRoundImageCenterCrop(Context context, ImageView imageView, String url, int defaultRes, int radius) {
        loadRoundImage(context, imageView, url, defaultRes, radius);
    }

    public static void loadImage3RoundCenterCrop(Context context, String url, ImageView imageView, int radius) {
        loadRoundImage(context, url, radius, imageView);
    }

    public static void loadLoadRoundCenterCrop(Context context, ImageView imageView, Object model, int radius) {
        load(context, model, imageView, round(radius, true));
    }

    public static void loadLoadRoundImageCenterCrop(Context context, ImageView imageView, int res, int radius) {
        // The int is boxed to an Integer, which Glide loads as a resource id.
        loadLoadRoundCenterCrop(context, imageView, res, radius);
    }

    /**
     * A drawable of the app; with isGif a GIF plays, without it only its first frame shows.
     */
    public static void loadLocalImage(Context context, ImageView imageView, int res, boolean isGif) {
        RequestManager manager = with(context);
        if (manager != null && imageView != null) {
            show(manager, imageView, res, isGif);
        }
    }

    /**
     * Glide.with(fragment) ties the load to the fragment's lifecycle. A fragment with no activity
     * is skipped, because Glide refuses to load for it.
     */
    public static void loadLocalImageFragment(android.app.Fragment fragment, ImageView imageView, int res, boolean isGif) {
        if (fragment.getActivity() != null && imageView != null) {
            show(Glide.with(fragment), imageView, res, isGif);
        }
    }

    public static void loadLocalImageFragment(android.support.v4.app.Fragment fragment, ImageView imageView, int res, boolean isGif) {
        if (fragment.getActivity() != null && imageView != null) {
            show(Glide.with(fragment), imageView, res, isGif);
        }
    }

    /**
     * asBitmap decodes only the first frame, so a GIF stays still. A plain load lets Glide decode
     * it as an animated GifDrawable.
     */
    private static void show(RequestManager manager, ImageView imageView, int res, boolean isGif) {
        if (isGif) {
            manager.load(res).into(imageView);
        } else {
            manager.asBitmap().load(res).into(imageView);
        }
    }

    /**
     * Sets the image at url as the view's background, scaled to width x height when both are
     * above 0; an empty url or a failed load sets defaultRes.
     */
    public static void loadViewBackground(Context context, View view, String url, int defaultRes, int width, int height) {
        RequestManager manager = with(context);
        if (manager == null || view == null) {
            return;
        }
        // An empty url makes no request at all.
        if (TextUtils.isEmpty(url)) {
            view.setBackgroundResource(defaultRes);
            return;
        }
        // Both sizes must be above 0. Otherwise the image loads at its original size, since a
        // SimpleTarget has no view to measure.
        RequestOptions options = width > 0 && height > 0 ? new RequestOptions().override(width, height) : new RequestOptions();
        // A SimpleTarget is used because the result goes to the view's background, not to an
        // ImageView's source.
        manager.load(url).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                view.setBackgroundResource(defaultRes);
            }
        });
    }
}
