package com.hh.fanliwang.network.entity.commodity;

import java.util.List;

public class HotArticleInfo {

    public String listTitle;
    public String extraReardCoin;
    public boolean ifExtraReward;
    /**
     * Boxed Boolean, so it can be null and must be checked before unboxing.
     */
    public Boolean adminUser;
    public List<Article> detailsList;
    public boolean enableShare;

    /**
     * Article and User are non-static inner classes, so each instance needs an enclosing
     * HotArticleInfo.
     */
    public class Article {
        public String content;
        public String cover;
        public String newsId;
        public int newsType;  //3视频 2 多图 1默认样式
        public String newsUrl;
        public String pushTime;
        public String report;
        public String title;
        public String source;
        public String status;
        public String readNums;
        public String shareTips;
        public User inviteInfo;
        public boolean enableShare; //是否允许分享
    }

    public class User {
        public String headImage;
        public String nickName;
        public String inviteId;
    }
}
