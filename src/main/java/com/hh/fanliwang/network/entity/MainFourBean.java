package com.hh.fanliwang.network.entity;

/**
 * Reply item of category/getXiaoChengTouTiaoImgUrl; no screen reads its content.
 */
public class MainFourBean {
}
