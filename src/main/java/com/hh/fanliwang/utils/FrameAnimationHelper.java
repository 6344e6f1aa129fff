/*
 * Plays a frame-by-frame animation on an ImageView from a typed-array resource of drawable ids.
 * Construction reads every frame's raw bytes into memory and shows the first frame. start posts a
 * runnable that decodes one frame at a time into a single reused mutable bitmap and reposts itself
 * with a delay until the last frame. stop and destroy only remove the pending runnable and do not
 * reset index, so start resumes where it stopped unless the run had already finished.
 */
package com.hh.fanliwang.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.ArrayRes;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FrameAnimationHelper {
        private ImageView imageView;
        private int[] frameRes;//帧动画
        private Bitmap bitmap;//画布
        private BitmapFactory.Options options;//解码选项
        private byte[][] bitmapBytes;//图片byte缓存
        private Context context;

        private int defDuration = 200;//默认帧之间的间隔
        private int duration;//统一的帧间隔
        private int[] mDurations;//设置帧动画时间数组
        /**
         * Points at the next frame to show; after the final frame it passes lastFrame, which start
         * uses to rewind.
         */
        private int index = 0;//帧动画播放的下标
        private int lastFrame;//最后一帧的下标
        private AnimationListener mAnimationListener;

        //逐帧播放的回调
        private Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Fires onAnimationStart when frame 0 is shown and onAnimationEnd on the last
                // frame. With a single frame both fire in the same run and nothing is reposted.
                if (index < frameRes.length) {
                    imageView.setImageBitmap(decode(index));
                    if (index == 0 && mAnimationListener != null) {
                        mAnimationListener.onAnimationStart();
                    }

                    //  到达最后一帧时结束，否则继续播放下一帧
                    if (index == lastFrame) {
                        if (mAnimationListener != null) mAnimationListener.onAnimationEnd();
                    } else {
                        //在主线程
                        imageView.postDelayed(this, getDuration());
                    }

                    index++;
                }
            }
        };

        /**
         * A duration of 0 here leaves mDurations null, so every frame falls back to the 200 ms
         * default.
         */
        public FrameAnimationHelper(Context context, ImageView imageView, int duration, @ArrayRes int resId) {
            this.context = context;
            this.imageView = imageView;
            this.duration = duration;
            this.frameRes = getRes(resId);
            this.lastFrame = frameRes.length - 1;
            this.init();
        }

        public FrameAnimationHelper(Context context, ImageView imageView, int[] durations, @ArrayRes int resId) {
            this.context = context;
            this.imageView = imageView;
            this.mDurations = durations;
            this.frameRes = getRes(resId);
            this.lastFrame = frameRes.length - 1;
            this.init();
        }

        /**
         * 初始化动画
         */
        private void init() {
            // An array with no entries stops construction with an exception.
            if (frameRes == null || frameRes.length < 1) {
                throw new RuntimeException("无图片资源");
            }
            bitmapBytes = new byte[frameRes.length][];
            options = new BitmapFactory.Options();
            // ARGB_8888 with mutable output lets each decode write into the previous frame's
            // bitmap through inBitmap.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            //用options为每一帧解码出来的bitmap持有，以此达到复用bitmap的目的
            options.inMutable = true;
            //初始化所有帧的bitmap数据
            if (bitmapBytes[0] == null) {
                Resources resources = imageView.getResources();
                int len;
                // Copies each raw resource in 4 KB chunks into a byte array, so later frames
                // decode from memory without reopening resources. Memory grows with the total
                // compressed size of all frames.
                byte[] buffer = new byte[1024 * 4];
                try {
                    for (int i = 0; i < frameRes.length; i++) {
                        InputStream is = resources.openRawResource(frameRes[i]);
                        try {
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            while ((len = is.read(buffer)) != -1) {
                                bos.write(buffer, 0, len);
                            }
                            bitmapBytes[i] = bos.toByteArray();
                        } finally {
                            is.close();
                        }
                    }
                } catch (IOException e) {
                }
            }

            //显示第一帧图片
            imageView.setImageBitmap(decode(index));
        }

        /**
         * 开始帧动画
         */
        public void start() {
            // After a finished run index is past the end, so start rewinds to 0; after stop it
            // keeps its place.
            if (index >= frameRes.length) index = 0;
            imageView.post(runnable);
        }

        /**
         * 停止动画
         */
        public void stop() {
            imageView.removeCallbacks(runnable);
        }

        /**
         * 获取每一帧的Bitmap对象
         *
         * @param index
         * @return
         */
        private Bitmap decode(int index) {
            if (index < frameRes.length) {
                // Passing the previous bitmap as inBitmap decodes into the same memory, which
                // works only when that bitmap is large enough for the new frame. An out-of-range
                // index returns the current bitmap unchanged.
                options.inBitmap = bitmap;
                bitmap = BitmapFactory.decodeByteArray(bitmapBytes[index], 0, bitmapBytes[index].length, options);
            }
            return bitmap;
        }

        /**
         * 获取间隔时间
         *
         * @return
         */
        private int getDuration() {
            // Priority is a nonzero fixed duration, then a per-frame array with more than one
            // entry indexed by the frame just shown, then 200 ms. For example, durations {100,
            // 300, 500} over three frames wait 100 ms after frame 0 and 300 ms after frame 1. The
            // last entry is never read, because the last frame does not repost.
            if (duration != 0) {
                return duration;
            }

            if (mDurations != null && mDurations.length > 1) {
                return mDurations[index];
            }

            return defDuration;
        }

        /**
         * 销毁
         */
        public void destroy() {
            if (imageView != null && runnable != null) {
                imageView.removeCallbacks(runnable);
            }
        }

        public void setAnimationListener(AnimationListener animationListener) {
            this.mAnimationListener = animationListener;
        }

        public interface AnimationListener {
            void onAnimationStart();

            void onAnimationEnd();
        }

        private int[] getRes(@ArrayRes int resId) {
            TypedArray referencesImages = context.getResources().obtainTypedArray(resId);
            int length = referencesImages.length();
            int[] resIds = new int[length];
            for (int i = 0; i < length; i++) {
                // Entries that are not resource references become -1.
                resIds[i] = referencesImages.getResourceId(i, -1);
            }
            referencesImages.recycle();
            return resIds;
        }
}
