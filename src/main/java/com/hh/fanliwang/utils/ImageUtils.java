package com.hh.fanliwang.utils;

import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * A view drawn into a bitmap, and an image file as Base64 text for an upload.
 */
public class ImageUtils {

    public static Bitmap createViewBitmap(View view) {
        return com.blankj.utilcode.util.ImageUtils.view2Bitmap(view);
    }

    /** null when the file cannot be read. */
    public static String imageToBase64(String path) {
        try {
            return Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }
}
