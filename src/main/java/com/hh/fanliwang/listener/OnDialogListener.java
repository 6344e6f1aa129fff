package com.hh.fanliwang.listener;

/**
 * All three methods are abstract here; MyOnDialogListener stubs the last two.
 */
public interface OnDialogListener {
    /**
     * dismiss回调
     */
    void onDismiss();

    /**
     * 激励视频关闭回调
     * @param type 激励视频的类型
     */
    void onRewardVideoClose(String type);

    /**
     * 广告点击
     */
    void onAdClick();
}
