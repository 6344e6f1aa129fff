/*
 * Shows a web page whose url and title come from intent extras, with a progress bar and a share
 * icon. init loads the page into XwebView. requestData asks CommWebPresenter for share info, and
 * showSchoolShareInfo uses it to show or hide the share icon and to store the image url. Tapping
 * share requests storage permission and opens a share dialog. Once a platform is picked, the image
 * is downloaded on an io thread, saved as a jpg file, and the file path is passed to ShareUtils.
 * Sharing only proceeds after the presenter has supplied an image url.
 */
package com.hh.fanliwang.module.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.app.BaseMvpActivity;
import com.hh.fanliwang.module.mine.contract.CommWebContract;
import com.hh.fanliwang.module.mine.presenter.CommWebPresenter;
import com.hh.fanliwang.network.entity.commodity.SchoolShareBean;
import com.hh.fanliwang.utils.FileUtils;
import com.hh.fanliwang.utils.ShareUtils;
import com.hh.fanliwang.utils.XwebView;
import com.hh.fanliwang.widget.CommShareDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CommWebActivity extends BaseMvpActivity<CommWebPresenter> implements CommWebContract.View {

    private static final String TAG = "CommWebActivity";
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.webview)
    XwebView mWebview;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;


    private String title;
    /**
     * Filled by getIntent from the "url" and "title" extras when the intent carries extras.
     */
    private String url;
    /**
     * Image url set by showSchoolShareInfo; while it is null or empty, showSharePop stops at the
     * failure toast.
     */
    private String shareImage;

    @Override
    protected CommWebPresenter createPresenter() {
        return new CommWebPresenter();
    }

    @Override
    public void requestData() {
        // Only share info is requested here; the page itself is loaded in init.
        mPresenter.getCommShareBean();
    }

    @Override
    protected void getIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            url = extras.getString("url");
            title = extras.getString("title");
            LogUtils.dTag(TAG, url);
        }
    }

    @Override
    protected void init() {
        mTvTitle.setText(title);
        mIvRight.setImageResource(R.drawable.icon_share_comm);
        // The share icon opens the share flow, and the back icon goes through the support back
        // handling.
        mIvRight.setOnClickListener(view -> showSharePop());
        mIvBack.setOnClickListener(view -> onBackPressedSupport());
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                if (mProgressBar != null) {
                    // The bar hides from 80 percent on: progress 79 shows 79 on the bar, while 80
                    // hides it. The null check covers progress callbacks that arrive after the
                    // views are unbound.
                    if (newProgress >= 80) {
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(newProgress);
                    }
                }
            }
        });
        mWebview.loadUrl(url);
    }


    private void showSharePop() {
        // With no image url there is nothing to share, so the user sees a failure toast and no
        // permission is requested.
        if (StringUtils.isEmpty(shareImage)) {
            ToastUtils.showShort("分享失败");
            return;
        }
        // Write-storage permission is needed because the image is saved to a file before sharing,
        // and bindUntilEvent ends this subscription when the activity is destroyed.
        new RxPermissions(this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(permission -> {
                    if (permission.granted) {
                        CommShareDialog dialog = ShareUtils.getInstance().showCommDialog(this);

                        // One ShareParams of image type is created per permission grant and reused
                        // for every platform picked in this dialog.
                        ShareParams shareParams = new ShareParams();
                        shareParams.setShareType(Platform.SHARE_IMAGE);
                        // Id identifies the platform chosen in the dialog and is passed unchanged
                        // to ShareUtils.click.
                        dialog.setListner(Id -> {
                            // returnBitmap fetches the image on an io thread, and the observer
                            // runs on the main thread to write the file and start the share.
                            Observable.just(shareImage)
                                    .map(s -> FileUtils.returnBitmap(s))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<Bitmap>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(Bitmap bitmap) {
                                            WaitDialog.dismiss();
                                            // The file name includes the current time in
                                            // milliseconds, so each share writes a new file
                                            // instead of replacing an earlier one.
                                            shareParams.setImagePath(FileUtils.getShareFile(CommWebActivity.this, bitmap, "community_share" + System.currentTimeMillis() + ".jpg").getPath());
                                            ShareUtils.getInstance().click(Id, shareParams, 2);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // A failed download is logged and shown as a failure
                                            // toast, and no share is started.
                                            WaitDialog.dismiss();
                                            LogUtils.dTag(TAG, e.getMessage());
                                            ToastUtils.showShort("分享失败");
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });

                        });
                        dialog.show();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        LogUtils.d(permission.name + "---show");
                    } else {
                        // The permission was denied without a rationale to show; this is only
                        // logged.
                        LogUtils.d(permission.name + "---被拒绝");
                    }
                }, throwable -> LogUtils.d("请求权限erro" + throwable.getMessage()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_comm;
    }

    @Override
    public void showError(String errorMsg, boolean isShowView) {

    }

    @Override
    public void showNetworkErrorView() {

    }

    @Override
    public void showSchoolShareInfo(SchoolShareBean info) {
        // When info is null, the share icon and the stored image url stay as they were.
        if (info == null)
            return;
        // shareStatus alone decides whether the icon is visible; the image url is stored either
        // way.
        mIvRight.setVisibility(info.shareStatus ? View.VISIBLE : View.GONE);
        shareImage = info.shareImage;
    }
}
