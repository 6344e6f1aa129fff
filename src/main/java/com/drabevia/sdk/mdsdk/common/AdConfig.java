package com.drabevia.sdk.mdsdk.common;

/**
 * SDK 配置，AdManager.adConfig 持有。
 */
public class AdConfig {
}
