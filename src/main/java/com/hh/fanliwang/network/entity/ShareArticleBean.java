package com.hh.fanliwang.network.entity;

public class ShareArticleBean {
    /**
     * "shareType": 1,
     * "newsId": "e837f7ff-7e6b-493b-8e00-bc46f6b135b3",
     * "newsTitle": "新闻title",
     * "newsSummary": "新闻简介",
     * "shareChannel": 0,
     * "shareId": "userId"
     * ///积分墙分享
     * "shareType": 2,
     * "newsId": 3554553,//广告id
     * "newsSummary": "分享领积分",
     * "shareChannel": 0,
     */

    public String shareUrl;
    /**
     * All fields are Strings, so numeric values from the samples, such as shareType and
     * shareChannel, arrive as text.
     */
    public String shareType;
    public String newsId;
    public String newsTitle;
    public String newsImage;
    public String newsSummary;
    public String shareChannel;
    public String shareId;
}
