/*
 * Implements the share library's listener so that each finished share shows a short toast for
 * success, failure or cancel. The start of a share shows nothing.
 */
package com.hh.fanliwang.callback;

import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Tells the user how a share ended.
 */
public class UMShareListner implements UMShareListener {

    /**
     * Nothing is shown when a share starts, only at its end.
     */
    @Override
    public void onStart(SHARE_MEDIA media) {
    }

    @Override
    public void onResult(SHARE_MEDIA media) {
        ToastUtils.showShort("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable error) {
        // The error itself is not shown or logged, only the fixed toast.
        ToastUtils.showShort("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
        ToastUtils.showShort("分享取消");
    }
}
