/*
 * Gathers image and asset file helpers. Share images live in a share_img folder under the app's
 * Pictures directory, gallery saves go to a subfolder of the public Downloads directory, and JSON
 * is read from assets. The main flow is saveImage, which fetches a URL into a Bitmap on an I/O
 * thread and hands it to saveyGallery. That method shows a wait dialog, writes each bitmap as a
 * JPEG on a worker thread and asks the media scanner to index them. Only after every scan reports
 * back does it close the dialog and either toast or go on to the share prompt. The static wxDialog
 * is shared so the prompt's confirm button can dismiss the dialog it sits in.
 */
package com.hh.fanliwang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.XZApplication;
import com.kongzue.dialog.v2.CustomDialog;
import com.kongzue.dialog.v2.WaitDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class FileUtils {
    /**
     * 分享文件位置
     *
     * @param context
     * @param fileName
     * @return
     */
    public static File getShareFile(Context context, String fileName) {
        // Creates the share_img folder on first use and returns a File for the name inside it; the
        // file itself is not created here.
        File file = new File(getDir(context, Environment.DIRECTORY_PICTURES) + "/share_img");
        if (!file.exists()) {
            boolean mkdirs = file.mkdirs();
        }
        return new File(file, fileName);
    }

    /**
     * 获取图片路劲
     */
    public static String getShareFilePath(Context context, String fileName) {
        // Returns an empty string rather than null when the image has not been saved yet, so
        // callers test for emptiness.
        File file = new File(getDir(context, Environment.DIRECTORY_PICTURES) + "/share_img", fileName);
        if (file != null && file.exists()) {
            return file.getPath();
        }
        return "";
    }

    private static File getShareFolder(Context context) {
        return new File(getDir(context, Environment.DIRECTORY_PICTURES) + "/share_img");
    }

    /**
     * 获取软件内部存储路劲
     *
     * @param context
     * @param type
     * @return
     */
    public static File getDir(Context context, String type) {
        // App-specific external storage is used when it is mounted; otherwise the internal cache
        // directory is returned, which ignores type.
        String externalStorageState = Environment.getExternalStorageState();
        File cacheDir = null;
        if (externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = context.getExternalFilesDir(type);
        } else {
            cacheDir = context.getCacheDir();
        }
        return cacheDir;
    }

    /**
     * 删除传入路经下的文件
     *
     * @param filePath
     */
    public static void deletFile(String filePath) {

        // Blank or whitespace-only paths are ignored, and an existing directory is left alone,
        // since only regular files are deleted.
        if (StringUtils.isTrimEmpty(filePath)) {
            return;
        }

        File file = new File(filePath);
        if (file.exists()) {

            if (file.isFile()) {
                deletSingFile(filePath);
            }
        } else {
            LogUtils.d(filePath + "-----" + "不存在");
        }

    }

    /**
     * 删除整个分享目录
     */
    public static void deletShareDir() {
        File folder = getShareFolder(XZApplication.getContext());
        // Deletes only the folder's direct entries and keeps the folder itself; listFiles returns
        // null on an I/O error, which is treated as nothing to delete.
        if (!folder.isDirectory() || !folder.exists()) {
            return;
        }
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }

        for (int i = 0; i < files.length; i++) {
            files[i].delete();
        }
    }


    /**
     * 删除该目录下的单个文件
     *
     * @param filePath
     */
    private static void deletSingFile(String filePath) {
        File file = new File(filePath);
        if (file.delete()) {
            LogUtils.d("删除-----" + filePath + "-----" + "成功");
        } else {
            LogUtils.d("删除-----" + filePath + "-----" + "失败");
        }

    }

    /**
     * 获取分享文件
     *
     * @param context
     * @param bitmap
     * @param fileName
     * @return
     */
    public static File getShareFile(Context context, Bitmap bitmap, String fileName) {
        // Writes the bitmap as lossless PNG, where the quality 100 is ignored, into share_img and
        // overwrites any file of that name. Returns null when there is no bitmap or the write
        // fails.
        if (bitmap == null) {
            return null;
        }
        File shareFile = getShareFile(context, fileName);

        try (FileOutputStream fos = new FileOutputStream(shareFile)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            LogUtils.e(e);
            return null;
        }
        return shareFile;
    }

    /**
     * 网络图片转换为本地图片
     *
     * @param url
     * @return
     */
    public static Bitmap returnBitmap(String url) {
        // Blocks on the network, so it must run off the main thread, as it does in saveImage. A
        // non-200 response, an undecodable body or an IOException all yield null.
        URL imageUrl = null;
        Bitmap bitmap = null;
        try {
            imageUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    //将图片保存到系统相册
    public static void saveyGallery(Activity activity, List<Bitmap> list, boolean isShare) {
        // Nothing happens for a null or empty list.
        if (list == null || list.size() == 0) {
            return;
        }

        // The wait dialog is shown on the UI thread, while the disk writes run on a new background
        // thread.
        activity.runOnUiThread(() -> {
            WaitDialog.show(activity, "请稍候...");

            new Thread(() -> {
                String saveFileDir = getSaveFileDir(activity);
                //创建字符数组
                String[] paths = new String[list.size()];
                String[] mineTypes = new String[list.size()];

                // Reverses the caller's own list in place before saving, so the last bitmap is
                // written first and gets the earliest timestamp name.
                Collections.reverse(list);
                for (int i = 0; i < list.size(); i++) {
                    String path = saveBitmap(saveFileDir, list.get(i));
                    // On the first failed write the dialog closes and the loop stops; files
                    // already written stay on disk and are not scanned.
                    if (path == null) {
                        WaitDialog.dismiss();
                        ToastUtils.showShort("图片保存失败");
                        return;
                    }
                    paths[i] = path;
                    mineTypes[i] = "image/*";
                }

                //通知图库更新
                MediaScannerConnection.scanFile(activity, paths, mineTypes, new MediaScannerConnection.OnScanCompletedListener() {

                    // The scanner calls back once per path, and this list counts the callbacks.
                    // The dialog closes and the follow-up runs only after the last callback, so
                    // three paths need three callbacks.
                    List<Uri> uriList = new ArrayList<>();

                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        uriList.add(uri);
                        if (uriList.size() < paths.length) {
                            return;
                        }

                        WaitDialog.dismiss();
                        // For a share, a stored no_show_share_pyp_dialog flag skips the prompt and
                        // calls Skip.skipWx straight away. Otherwise the prompt is built on the UI
                        // thread, because the scan callback may arrive on another thread.
                        if (isShare) {
                            //已勾选不再提示时直接跳转微信
                            if (SPUtils.getInstance().getBoolean("no_show_share_pyp_dialog")) {
                                Skip.skipWx(activity);
                                ToastUtils.showShort("图片保存成功");
                                return;
                            }

                            activity.runOnUiThread(() -> {
                                wxDialog = CustomDialog.show(activity, R.layout.dialog_share_cycle, v -> {
                                    TextView confirmBtn = v.findViewById(R.id.txt_confirm);
                                    TextView iconSelectAll = v.findViewById(R.id.icon_all_select);
                                    View allSelectLl = v.findViewById(R.id.ll_all_select);
                                    // Tapping the row toggles the icon's selected state, which
                                    // serves as the do-not-show-again checkbox.
                                    allSelectLl.setOnClickListener(v1 -> iconSelectAll.setSelected(!iconSelectAll.isSelected()));
                                    confirmBtn.setOnClickListener(view -> {
                                        //确认
                                        if (iconSelectAll.isSelected()) {
                                            // Persisting the flag makes later shares skip this
                                            // prompt.
                                            SPUtils.getInstance().put("no_show_share_pyp_dialog", true);
                                        }
                                        Skip.skipWx(activity);
                                        wxDialog.doDismiss();
                                    });
                                });
                            });
                        } else {
                            ToastUtils.showShort("图片保存成功");
                        }
                    }
                });
            }).start();
        });

    }

    /**
     * Held statically so the confirm listener, created inside the dialog's own setup, can dismiss
     * it; each share prompt overwrites it.
     */
    private static CustomDialog wxDialog;

    //保存bitmap
    private static String saveBitmap(String path, Bitmap bitmap) {
        //文件名称
        long time = System.currentTimeMillis();
        // Names the file by current milliseconds and bumps the number until it is unused. For
        // example, if 1000.jpg exists the next try is 1001.jpg, so saves within one loop do not
        // overwrite each other.
        String fileName = String.format("%s%s%s.jpg", path, File.separator, time);
        while (new File(fileName).exists()) {
            fileName = String.format("%s%s%s.jpg", path, File.separator, ++time);
        }
        try {
            //判断是否已回收
            if (!bitmap.isRecycled()) {
                try (FileOutputStream fos = new FileOutputStream(fileName)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return fileName;
    }

    //获取图片保存路径
    private static String getSaveFileDir(Context context) {
        //外部存储公共下载目录
        File gallery = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        // The target is public Downloads, then the package name, then a fixed folder name, created
        // on demand.
        String childPath = String.format("%s%s桃小橙", context.getPackageName(), File.separator);

        //通过公共下载目录+项目包名+结尾目录获取路径
        File file = new File(gallery, childPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * 更新相册
     *
     * @param context
     * @param file
     */
    public static void refreshGallery(Context context, File file) {
        if (file == null) {
            return;
        }

        // Asks the media scanner, through the scan-file broadcast, to index a single file; a null
        // file is ignored.
        Uri data = Uri.fromFile(file);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
    }


    public static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        //获得assets资源管理器
        AssetManager assetManager = context.getAssets();
        //使用IO流读取json文件内容
        try (BufferedReader bufferedReader =
                    new BufferedReader(new InputStreamReader(assetManager.open(fileName), "utf-8"))) {
            String line;
            // Lines are joined without their line breaks. On an IOException the text read so far,
            // possibly empty, is returned.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    /**
     * 保存图片
     *
     * @param activity
     * @param fileUrl
     */
    public static void saveImage(Activity activity, String fileUrl) {
        if (StringUtils.isTrimEmpty(fileUrl)) {
            return;
        }

        List<Bitmap> bitmapList = new ArrayList<>();

        // requireNonNull turns a failed download into an error, which reaches the failure toast
        // instead of the save step. A fetched bitmap is saved with isShare false, so no share
        // prompt appears.
        Observable.just(fileUrl)
                .map(s -> Objects.requireNonNull(FileUtils.returnBitmap(s)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fileBitmap -> {
                    bitmapList.add(fileBitmap);
                    saveyGallery(activity, bitmapList, false);
                }, e -> ToastUtils.showShort("图片保存失败"));
    }

    /**
     * 通过文件路径获取bitmap
     *
     * @param pathName
     * @return
     */
    public static Bitmap getBitmapFromFile(String pathName) {
        // Returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(pathName);
    }
}
