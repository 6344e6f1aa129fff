// Stand-in for youth banner 1.4's Banner (com.youth.banner), written from this app's callers.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ms.banner.holder.BannerViewHolder;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.Collections;
import java.util.List;

/**
 * An image banner: each element of setImages becomes a page whose image the ImageLoader loads.
 * Paging, auto-play, dots and clicks are the ms banner stand-in's, which this one extends.
 */
public class Banner extends com.ms.banner.Banner {
    private ImageLoader mImageLoader;
    private List<?> mImages = Collections.emptyList();

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        mImages = imageUrls == null ? Collections.emptyList() : imageUrls;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        setAutoPlay(isAutoPlay);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        setOnBannerClickListener(listener::OnBannerClick);
        return this;
    }

    @Override
    public Banner start() {
        setPages(mImages, () -> new BannerViewHolder<Object>() {
            private ImageView mImage;

            @Override
            public View createView(Context context) {
                mImage = new ImageView(context);
                mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return mImage;
            }

            @Override
            public void onBind(Context context, int position, Object path) {
                mImageLoader.displayImage(context, path, mImage);
            }
        });
        super.start();
        return this;
    }
}
