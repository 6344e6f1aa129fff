package com.hh.fanliwang.bean;

import java.util.List;

/**
 * The streamers shown in the home page's advertising banner (home/streamer).
 */
public class AdvertiseBean {
    private List<HomeTitleBean.BannerBean> streamer;

    public List<HomeTitleBean.BannerBean> getStreamer() {
        return streamer;
    }
}
