/*
 * Holds the home header data with getters and setters: marquee lines as CharSequence, so styled
 * text can pass through, and banner entries.
 */
package com.hh.fanliwang.network.entity;

import java.util.List;

public class MainHeadBean {
    public List<CharSequence> oneBeans; //滚动跑马灯数据

    public List<BannerBean> testNews; //banner数据

    public List<CharSequence> getOneBeans() {
        return oneBeans;
    }

    public void setOneBeans(List<CharSequence> oneBeans) {
        this.oneBeans = oneBeans;
    }

    public List<BannerBean> getTestNews() {
        return testNews;
    }

    public void setTestNews(List<BannerBean> testNews) {
        this.testNews = testNews;
    }

}
