/*
 * Pairs two HotArticleInfo.Article values, a top one and a bottom one, behind plain getters and
 * setters; each stays null until its setter is called, and neither setter checks its value.
 */
package com.hh.fanliwang.module.community;

import com.hh.fanliwang.network.entity.commodity.HotArticleInfo;

public class HotArticleBannerbean {

    private HotArticleInfo.Article topInfo;
    private HotArticleInfo.Article bottomInfo;

    public void setTopInfo(HotArticleInfo.Article topInfo) {
        this.topInfo = topInfo;
    }

    public HotArticleInfo.Article getTopInfo() {
        return topInfo;
    }

    public void setBottomInfo(HotArticleInfo.Article bottomInfo) {
        this.bottomInfo = bottomInfo;
    }

    public HotArticleInfo.Article getBottomInfo() {
        return bottomInfo;
    }
}
