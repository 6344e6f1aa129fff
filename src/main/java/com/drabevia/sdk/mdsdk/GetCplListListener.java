package com.drabevia.sdk.mdsdk;

/**
 * CPL 游戏列表回调。
 */
public interface GetCplListListener extends GetAdListListener {
}
