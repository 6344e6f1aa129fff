/*
 * Routes share-button taps to the JShare SDK. click maps the tapped view id to a platform name and
 * checks for a held Activity, an installed app and non-null params. QQ text then goes straight to
 * QQ by explicit intent, and WeChat web pages first download their image on an IO thread;
 * everything else goes to JShareInterface.share. The singleton holds the last Activity only weakly
 * and a one-shot listener cleared after any share outcome; a success with a positive code also
 * posts a MessageEvent on EventBus.
 */
package com.hh.fanliwang.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeiboMessage;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hh.fanliwang.R;
import com.hh.fanliwang.dialog.ShareNormalDialog;
import com.hh.fanliwang.event.MessageEvent;
import com.hh.fanliwang.listener.OnShareListener;
import com.hh.fanliwang.network.entity.WebShareBean;
import com.hh.fanliwang.widget.CommShareDialog;
import com.hh.fanliwang.widget.HotArticleDialog;
import com.kongzue.dialog.v2.WaitDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ShareUtils {

    private static ShareUtils mInstance;
    /**
     * Every entry that takes an Activity replaces this; the three-argument click reuses whichever
     * Activity was set last.
     */
    private WeakReference<Activity> mContextRef;
    private OnShareListener onShareListener;

    public static ShareUtils getInstance() {
        if (mInstance == null) {
            synchronized (ShareUtils.class) {
                if (mInstance == null)
                    mInstance = new ShareUtils();
            }
        }
        return mInstance;
    }

    /**
     * 微信web类型
     *
     * @param shareWeb
     * @return
     */
    public static ShareParams getShareWebParams(WebShareBean shareWeb) {
        // Maps title, desc, link and imgUrl onto title, text, url and image URL; click later
        // recognises this web type for WeChat and downloads the image first.
        ShareParams shareParams = new ShareParams();
        //网页类型
        shareParams.setShareType(Platform.SHARE_WEBPAGE);

        shareParams.setTitle(shareWeb.title);
        shareParams.setText(shareWeb.desc);
        shareParams.setUrl(shareWeb.link);

        shareParams.setImageUrl(shareWeb.imgUrl);
        return shareParams;
    }

    /**
     * 微信文字分享
     */
    public static ShareParams getShareWechatText(String text) {
        ShareParams shareParams = new ShareParams();
        //文字类型
        shareParams.setShareType(Platform.SHARE_TEXT);
        shareParams.setText(text);
        return shareParams;
    }

    /**
     * 分享封装
     *
     * @param link
     * @return
     */
    public ShareNormalDialog shareNormalDialog(Activity activity, String link) {
        setActivity(activity);
        return ShareNormalDialog.newInstance(link);
    }

    private void setActivity(Activity activity) {
        mContextRef = new WeakReference<>(activity);
    }

    private Activity getContext() {
        return mContextRef == null ? null : mContextRef.get();
    }

    /**
     * 通用分享对话框
     */
    public CommShareDialog showCommDialog(Activity activity) {
        setActivity(activity);
        return CommShareDialog.getInstance(activity);
    }

    /**
     * 热门文章分享对话框
     */
    public HotArticleDialog showHotArticleDialog(Activity activity) {
        setActivity(activity);
        return HotArticleDialog.getInstance(activity);
    }

    /**
     * 分享对话框点击事件
     */
    public ShareUtils click(Activity activity, int viewId, ShareParams shareParams) {
        setActivity(activity);
        // A code of -1 means no EventBus event follows, because share posts only for codes above
        // 0.
        return click(viewId, shareParams, -1);
    }

    /**
     * 分享对话框点击事件
     */
    public ShareUtils click(Activity activity, int viewId, ShareParams shareParams, int code) {
        setActivity(activity);
        return click(viewId, shareParams, code);
    }

    /**
     * 分享对话框点击事件
     *
     * @param viewId 按钮id
     */
    public ShareUtils click(int viewId, ShareParams shareParams, int code) {
        // An unmatched id yields "", which fails the install check below, so the call does
        // nothing; share_save also shows a toast and yields "".
        String platName = getSharePlatName(viewId);


        //判断context是否为空
        if (getContext() == null) {
            LogUtils.e("context 不能为null");
            return this;
        }
        //判断平台应用是否安装，否则直接返回
        if (!isInstallPlatNameApp(platName))
            return this;
        if (shareParams == null) {
            LogUtils.e("shareParams 不能为null");
            return this;
        }

        int shareType = shareParams.getShareType();


        //文字类型
        if (shareType == Platform.SHARE_TEXT && isPlatNameQq(platName)) {
            setQQShareText(shareParams.getText());
            return this;
        }

        //网页类型
        if (shareType == Platform.SHARE_WEBPAGE && isPlatNameWechat(platName)) {
            setWxShareWeb(shareParams, code,platName);
            return this;
        }

        share(platName, shareParams, code);

        WaitDialog.dismiss();

        return this;
    }

    /**
     * Several ids map to one platform: share_wechat and wx_friend_view to Wechat; share_circle,
     * share_friends and wx_circle_view to WechatMoments.
     */
    private String getSharePlatName(int viewId) {
        String platName = "";
        switch (viewId) {
            case R.id.share_wechat://微信
            case R.id.wx_friend_view:
                platName = Wechat.Name;
                break;
            case R.id.share_circle:
            case R.id.share_friends://朋友圈
            case R.id.wx_circle_view:
                platName = WechatMoments.Name;
                break;
            case R.id.share_qq://qq
                platName = QQ.Name;
                break;
            case R.id.share_qzone://空间
                platName = QZone.Name;
                break;
            case R.id.share_sina://微博
                platName = SinaWeiboMessage.Name;
                break;
            case R.id.share_save://二维码保存
                ToastUtils.showShort("请先选择图片");
                break;
        }
        return platName;
    }

    /**
     * 判断是否安装对应应用
     *
     * @param platName
     * @return
     */
    private boolean isInstallPlatNameApp(String platName) {
        if (StringUtils.isTrimEmpty(platName)) {
            return false;
        }
        //应用未安装，则提示。
        if (!JShareInterface.isClientValid(platName)) {
            // Any platform other than QQ and the two WeChat names reaches the last branch's toast.
            if (platName.equalsIgnoreCase(QQ.Name)) {
                ToastUtils.showShort("请先安装QQ");
            } else if (isPlatNameWechat(platName)) {
                ToastUtils.showShort("请先安装微信");
            } else {
                ToastUtils.showShort("请先安装新浪微博");
            }
            return false;
        }
        return true;
    }

    //专用Qq文字分享
    private void setQQShareText(String txt) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, txt);
        intent.setType("text/plain");
        // Targets QQ's JumpActivity directly; getContext is non-null here only because click
        // checked it just before calling.
        intent.setPackage("com.tencent.mobileqq");
        intent.setClassName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        getContext().startActivity(intent);
    }

    //微信web类型
    private void setWxShareWeb(ShareParams shareParams, int code, String platName) {
        String imageUrl = shareParams.getImageUrl();
        if (StringUtils.isTrimEmpty(imageUrl)) {
            return;
        }
        //图片下载后分享
        WaitDialog.show(getContext(), "请稍后");
        // returnBitmap runs on the IO scheduler, and the result is delivered on the main thread,
        // where share is called.
        Observable.just(imageUrl)
                .map(s -> FileUtils.returnBitmap(s))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        WaitDialog.dismiss();
                        //设置Bitmap
                        shareParams.setImageData(bitmap);
                        //分享
                        share(platName, shareParams, code);
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        WaitDialog.dismiss();
                    }
                });


    }

    private void share(String platName, ShareParams shareParams, final int code) {
        JShareInterface.share(platName, shareParams, new PlatActionListener() {

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
                // Only positive codes are posted, so calls made through the code-less click
                // overload post no event.
                if (code > 0) {
                    EventBus.getDefault().post(new MessageEvent(code));
                }
                LogUtils.d(code, onShareListener);
                if (onShareListener != null) {
                    onShareListener.onComplete();
                    // The listener fires at most once and is cleared on complete, error and
                    // cancel, so it must be set again before each share that needs it.
                    onShareListener = null;
                }
            }

            @Override
            public void onError(Platform platform, int action, int errorCode, Throwable error) {
                LogUtils.d(action, errorCode, error.getMessage());
                onShareListener = null;
            }

            @Override
            public void onCancel(Platform platform, int action) {
                LogUtils.d(action);
                onShareListener = null;
            }
        });

    }

    /**
     * 是否是微信
     *
     * @param platName
     * @return
     */
    public boolean isPlatNameWechat(String platName) {
        // Matches both WeChat chat and Moments, ignoring case.
        return platName.equalsIgnoreCase(Wechat.Name)
                || platName.equalsIgnoreCase(WechatMoments.Name);
    }

    /**
     * 是否是qq
     *
     * @param platName
     * @return
     */
    public boolean isPlatNameQq(String platName) {
        return platName.equalsIgnoreCase(QQ.Name);
    }

    /**
     * Set before calling click, since share reads this field when the SDK reports completion.
     */
    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }
}
