/*
 * A carousel set up in every constructor with a circle indicator, centered indicator placement,
 * the default page transformer and a Glide loader that resolves each image path against the server
 * picture base URL.
 */
package com.hh.fanliwang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hh.fanliwang.utils.WebServer;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class MyBanner extends Banner {
    public MyBanner(Context context) {
        this(context, null);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so initBanner runs once whichever constructor
     * creates the view.
     */
    public MyBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBanner();
    }

    /**
     * 初始化轮播图
     */
    private void initBanner() {
        //设置样式
        setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器，
        setImageLoader(new  GlideImageLoader());
        //设置轮播动画（旋转，放大，等动画，具体请看Transformer）
        setBannerAnimation(Transformer.Default);
        //设置指示器在banner中的位置
        setIndicatorGravity(BannerConfig.CENTER);
    }
    @Override
    public Banner setImages(List<?> urls) {
        return super.setImages(urls);
    }

    public static class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path is appended to WebServer.picurl, so setImages expects relative paths.
            // skipMemoryCache keeps Glide from reusing a memory-cached image.
            Glide.with(context)
                    .load(WebServer.picurl+path)
                    .apply(new RequestOptions().skipMemoryCache(true))
                    .into(imageView);
        }
    }
}
