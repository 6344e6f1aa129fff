/*
 * Shows one image full screen from a URL passed in the launching Intent and lets the user save it
 * to device storage. onCreate loads the URL into a zoomable view. A tap on the image closes the
 * screen, and a tap on the save label goes to checkPermission. checkPermission calls downloadImg
 * either at once or after the user grants storage write access. downloadImg fetches the file
 * through Glide on an IO thread, copies it under a timestamp name and asks the media scanner to
 * index it. It then shows a toast on the main thread, and the isDownlading flag keeps saves from
 * overlapping.
 */
package com.hh.fanliwang.common;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.hazz.baselibs.utils.FileUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.utils.GlideUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class SingleImageActivity extends AppCompatActivity {
    private final static String TAG = SingleImageActivity.class.getSimpleName();

    private String imageUrl;

    /**
     * Intent extra key that callers set to the image URL; onCreate reads it once, so the picture
     * shown and the picture saved always come from the same value.
     */
    public static final String KEY_IMAGE_URL = "image_url";

    /**
     * Stops repeated taps on save from starting overlapping downloads. It is cleared when a save
     * ends, so the image can be saved again.
     */
    private boolean isDownlading = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_image);
        imageUrl = getIntent().getStringExtra(KEY_IMAGE_URL);
        PhotoView photoView = findViewById(R.id.pv_pic);
        TextView tvSave = findViewById(R.id.tv_save);
        GlideUtils.loadImage(this, photoView, imageUrl);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermission();
            }
        });
    }

    @SuppressLint("CheckResult")
    private void checkPermission() {
        // A direct save needs all three permissions already granted. Otherwise the prompt asks for
        // write storage alone, and requestEachCombined emits one combined result for it.
        if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            downloadImg();
        } else {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        // When shouldShowRequestPermissionRationale is true, the user denied but
                        // can be asked again; the final branch covers a denial with "don't ask
                        // again". Both show the same toast and differ only in the log line.
                        if (permission.granted) {
                            LogUtils.dTag("权限", "phone 同意该权限");
                            downloadImg();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            LogUtils.dTag("权限", "phone 拒绝了权限");
                            ToastUtils.showShort("保存失败，SD卡写入权限被拒绝");
                        } else {
                            ToastUtils.showShort("保存失败，SD卡写入权限被拒绝");
                            LogUtils.dTag("权限", "phone 拒绝了权限,不再询问");
                        }
                    });
        }

    }

    @SuppressLint("CheckResult")
    private void downloadImg() {
        // A tap while a save is still running does nothing at all; it does not queue a second
        // save.
        if (!isDownlading) {
            isDownlading = true;
            Observable.create(new ObservableOnSubscribe<File>() {

                @Override
                public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                    try {
                        // get() blocks until Glide has the full-size file, which is why this body
                        // runs on Schedulers.io() rather than the main thread; the result is
                        // Glide's cache file.
                        File file = Glide.with(SingleImageActivity.this)
                                .load(imageUrl)
                                .downloadOnly(SIZE_ORIGINAL, SIZE_ORIGINAL)
                                .get();
                        String filePath = file.getAbsolutePath();
                        // The name is the current time in milliseconds plus the extension the
                        // helper derives from the cached path; for 1234567 ms and ".jpg" it would
                        // be "1234567.jpg", so saves made at different moments do not share a
                        // name.
                        String fileName = System.currentTimeMillis() + FileUtils.getImageFileExt(filePath);
                        File savedFile = new File(FileUtils.getDir(""), fileName);
                        FileUtils.copy(file, savedFile);
                        // 通知系统扫描新保存的图片
                        Uri uri = Uri.fromFile(new File(savedFile.getPath()));
                        // The scan Uri points at the copy, not at Glide's cache file, so the new
                        // entry the system indexes is the saved image.
                        Intent scannerIntent = new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                        sendBroadcast(scannerIntent);
                        // The emitted value is the cache file, but the success handler ignores it
                        // and only reacts to the fact that one item arrived.
                        emitter.onNext(file);
                    } catch (Exception e) {
                        LogUtils.eTag(TAG, e.getMessage());
                        // Any failure in the download, copy or broadcast ends up here and reaches
                        // the error handler, which shows the failure toast.
                        emitter.onError(e);
                    }
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(file -> {
                        ToastUtils.showShort("保存图片成功");
                        // Both handlers run on the main thread through observeOn, the thread that
                        // set the flag, and each one clears it so the next tap can save again.
                        isDownlading = false;
                    }, e -> {
                        ToastUtils.showShort("保存失败");
                        isDownlading = false;
                    });
        }

    }
}
