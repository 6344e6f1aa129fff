/*
 * Runs a photo pick as a chain of activity results. openCamera or selectFromAlbum starts an
 * activity, onActivityResult takes its result, picked may start a square crop, and finish hands
 * the final path to the listener. The fields photo and cropped carry the files between these
 * steps. The files go to the app's external pictures directory, or to the cache directory when
 * that is unavailable, and are shared through the FileProvider.
 */
package com.hh.fanliwang.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Takes a photo or picks one from the album for the activity, asking for the camera permission
 * first, crops it square when asked to, and hands the image file's path to the listener. The
 * activity forwards its results and permission answers here.
 */
public class CameraUtils {
    /**
     * These codes tell the results apart, so the owning activity must not use the same values for
     * its own requests.
     */
    private static final int REQUEST_CAMERA = 3001;
    private static final int REQUEST_ALBUM = 3002;
    private static final int REQUEST_CROP = 3003;

    private final Activity activity;
    private boolean needCut;
    private finishListner listner;
    /**
     * This is the file the camera writes to, or the copy of the album image.
     */
    private File photo;
    /**
     * This is set just before the crop starts and read back when REQUEST_CROP returns.
     */
    private File cropped;

    /**
     * Gets the chosen image.
     */
    public interface finishListner {
        void getPaths(String path);

        void getBitmaps(ArrayList arrayList);
    }

    public CameraUtils(Activity activity) {
        this.activity = activity;
    }

    public void setNeedCut(boolean needCut) {
        this.needCut = needCut;
    }

    public void setFinishlistner(finishListner listner) {
        this.listner = listner;
    }

    /** Forgets the files of an earlier pick. */
    public void clear() {
        // Only the references are dropped; the files stay on disk.
        photo = null;
        cropped = null;
    }

    public void openCamera() {
        // Without the permission, the request is made and the method returns; a grant re-enters
        // openCamera through onRequestPermissionsResult, and a denial never calls the listener.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        photo = newFile("photo");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to this content URI, so the result Intent's data is not
        // needed.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(photo));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void selectFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the camera request is handled; an empty grantResults, as happens when the dialog is
        // dismissed, is ignored.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result returns without calling the listener.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            picked(photo);
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            // The album URI is copied into an app file so that cropping and the listener both work
            // on a path of their own; copyOf reports its own failure, so only a non-null copy goes
            // on.
            photo = copyOf(data.getData());
            if (photo != null) {
                picked(photo);
            }
        } else if (requestCode == REQUEST_CROP) {
            finish(cropped);
        }
    }

    private void picked(File file) {
        if (!needCut) {
            finish(file);
            return;
        }
        cropped = newFile("crop");
        // This crop action is not a guaranteed platform API, so resolveActivity below falls back
        // to the uncropped file when no app handles it.
        Intent crop = new Intent("com.android.camera.action.CROP");
        crop.setDataAndType(uriOf(file), "image/*");
        crop.putExtra("crop", "true");
        // Equal aspect values give a square crop.
        crop.putExtra("aspectX", 1);
        crop.putExtra("aspectY", 1);
        crop.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(cropped));
        crop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (crop.resolveActivity(activity.getPackageManager()) == null) {
            finish(file);
        } else {
            activity.startActivityForResult(crop, REQUEST_CROP);
        }
    }

    private void finish(File file) {
        if (listner != null) {
            // A null file becomes a null path, as after a failed album copy, so listeners must
            // handle null.
            listner.getPaths(file == null ? null : file.getAbsolutePath());
        }
    }

    private File newFile(String prefix) {
        // getExternalFilesDir returns null when external storage is unavailable.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return new File(dir != null ? dir : activity.getCacheDir(), prefix + System.currentTimeMillis() + ".jpg");
    }

    private Uri uriOf(File file) {
        // The authority must match the provider declared in the manifest, and the file's directory
        // must be among its paths, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
    }

    private File copyOf(Uri uri) {
        File file = newFile("album");
        try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // A null input stream ends the loop at once, leaving an empty file that is still
            // returned.
            for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            // The partial file is removed and the listener gets null.
            file.delete();
            finish(null);
            return null;
        }
    }
}
