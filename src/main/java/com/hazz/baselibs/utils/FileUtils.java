package com.hazz.baselibs.utils;

import com.hazz.baselibs.app.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    /**
     * The app's external files folder of the given type ("" for its root), or its cache folder
     * when there is no external storage; created if missing.
     */
    public static File getDir(String type) {
        File dir = BaseApplication.getContext().getExternalFilesDir(type);
        if (dir == null) {
            dir = BaseApplication.getContext().getCacheDir();
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * The extension (with its dot) of the image the file holds, read from its first bytes, since
     * cached files have no telling name; ".jpg" when the format is not recognised.
     */
    public static String getImageFileExt(String filePath) {
        byte[] head = new byte[12];
        int n;
        try (InputStream in = new FileInputStream(filePath)) {
            n = in.read(head);
        } catch (IOException e) {
            return ".jpg";
        }
        String text = n < 12 ? "" : new String(head, StandardCharsets.ISO_8859_1);
        if (text.startsWith("\u0089PNG")) {
            return ".png";
        }
        if (text.startsWith("GIF8")) {
            return ".gif";
        }
        if (text.startsWith("RIFF") && text.endsWith("WEBP")) {
            return ".webp";
        }
        return ".jpg";
    }

    public static void copy(File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
