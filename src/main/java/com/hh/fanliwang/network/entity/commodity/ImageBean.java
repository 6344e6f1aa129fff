package com.hh.fanliwang.network.entity.commodity;

/**
 * One image in a community post, with its own share progress flag.
 */
public class ImageBean {
    public boolean shareStatus;//分享进度状态，true=已完成
    public String image;
}
