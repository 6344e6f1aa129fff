/*
 * singleSelect finds or adds a retained PickFragment with no view, under one tag in the activity,
 * and asks it to open the gallery. The fragment keeps the latest callback. When the gallery
 * returns OK with a URI, the fragment copies the image's bytes into a new cache file and passes a
 * one-element list holding that path. A cancelled pick or missing data ends silently, and a failed
 * copy ends with a toast. Every screen shares the one ImgPickerUtils instance, which holds no
 * state of its own.
 */
package com.hh.fanliwang.utils.imgpicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks an image through the system gallery. A headless fragment receives the result, so the
 * calling activity needs no onActivityResult. The image is copied into the app's cache and its
 * path handed on.
 */
public class ImgPickerUtils {
    private static final String TAG = "ImgPickerUtils";
    private static final ImgPickerUtils INSTANCE = new ImgPickerUtils();

    public static ImgPickerUtils getInstance() {
        return INSTANCE;
    }

    public void singleSelect(FragmentActivity activity, ImagePickerCallbackImpl callback) {
        FragmentManager fm = activity.getSupportFragmentManager();
        PickFragment fragment = (PickFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PickFragment();
            // commitNow attaches the fragment synchronously, so pick can call
            // startActivityForResult on it straight away.
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        // Each pick replaces the stored callback, so only the latest caller is told the result.
        fragment.pick(callback);
    }

    public static class PickFragment extends Fragment {
        private static final int REQUEST_PICK = 0x1234;
        private ImagePickerCallbackImpl mCallback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The fragment is retained across configuration changes, so the stored callback
            // outlives a rotation that happens while the gallery is open.
            setRetainInstance(true);
        }

        void pick(ImagePickerCallbackImpl callback) {
            mCallback = callback;
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            try {
                startActivityForResult(intent, REQUEST_PICK);
            } catch (android.content.ActivityNotFoundException e) {
                ToastUtils.showShort("没有可用的相册");
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null
                    || data.getData() == null || mCallback == null) {
                return;
            }
            String path = copyToCache(data.getData());
            if (path == null) {
                ToastUtils.showShort("图片读取失败");
                return;
            }
            List<String> paths = new ArrayList<>();
            paths.add(path);
            mCallback.onSuccess(paths);
        }

        private String copyToCache(Uri uri) {
            // The timestamp keeps each pick in its own file; the .jpg suffix is fixed whatever the
            // image's real format.
            File file = new File(requireContext().getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                // A null stream from the resolver counts as a failed read, and the caller shows
                // the error toast.
                if (in == null) return null;
                byte[] buffer = new byte[8192];
                int n;
                // Reads in 8 KB blocks until read returns -1 at the end of the stream.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return file.getPath();
            } catch (IOException | SecurityException e) {
                LogUtils.eTag(TAG, e.getMessage());
                return null;
            }
        }
    }
}
