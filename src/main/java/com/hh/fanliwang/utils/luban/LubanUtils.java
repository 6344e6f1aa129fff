/*
 * compressImage runs compress on an io thread and delivers the resulting file on the main thread.
 * Any exception is logged and the original file is delivered instead, so the listener only ever
 * hears onSuccess. compress first reads only the image bounds, picks a power-of-two sample size,
 * decodes the image at that size, and writes a JPEG to a cache file named with the current time.
 */
package com.hh.fanliwang.utils.luban;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Compresses an image for upload: at most MAX_SIDE pixels on its longer side, as JPEG of quality
 * 80, in the cache folder. A file that cannot be decoded as an image is handed on as it is.
 */
public class LubanUtils {
    private static final int MAX_SIDE = 1280;

    @SuppressLint("CheckResult")
    public static void compressImage(Context context, String path, MyOnCompressListener listener) {
        File cacheDir = context.getApplicationContext().getCacheDir();
        Observable.fromCallable(() -> compress(new File(path), cacheDir))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, e -> {
                    LogUtils.e("compressImage", e.getMessage());
                    listener.onSuccess(new File(path));
                });
    }

    /**
     * Needs a readable source file and a writable dir; an I/O error while writing propagates to
     * the caller.
     */
    static File compress(File source, File dir) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        int longer = Math.max(options.outWidth, options.outHeight);
        // Bounds of zero or less mean the file could not be read as an image, so it is returned
        // unchanged.
        if (longer <= 0) {
            return source;
        }
        int sample = 1;
        // Doubles until the longer side fits: for 4000 px, 4000/2=2000 is still too big and
        // 4000/4=1000 fits, so the sample is 4 and the result is about 1000 px, which can be well
        // below MAX_SIDE.
        while (longer / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            return source;
        }
        File target = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            // The bitmap is recycled in finally, so its memory is freed even when writing fails.
            bitmap.recycle();
        }
        return target;
    }
}
