/*
 * Holds a news feed page: a count and a list of News items. Each News carries display fields such
 * as title, images, author and times. It can also carry search words, a reward coupon and an inner
 * AdInfo for ad slots.
 */
package com.hh.fanliwang.network.entity;

import com.hh.fanliwang.network.entity.ad.TTAdChannel;
import com.hh.fanliwang.network.entity.event.RewardCouponVo;

import java.io.Serializable;
import java.util.List;

/**
 * 腾讯的所有信息
 */

public class EventListBean {
    /**
     * newsNum, and in News the fields hideDetailBottomAd, channel, imageType and type, are boxed.
     * Each may be null when absent and must be checked before unboxing into a primitive.
     */
    public Integer newsNum;
    public List<News> intactNewsList;

    public static class News implements Serializable {
        /**
         * AdInfo is a non-static inner class, so each instance is tied to an enclosing News, and
         * serializing it also writes that News.
         */
        public class AdInfo implements Serializable {
            public Integer adChannel;
            public TTAdChannel content;

        }
        public List<String> imageList;
        public List<SearchBean> searchVoList;
        public RewardCouponVo rewardCouponVo;
        public long videoTime;
        public String videoUrl;
        /**
         * 	当前时间
         */
        public String publishTimeDesc;
        /**
         * 	所在栏目名称
         */
        public String columnId;
        /**
         * 	头像地址
         */
        public String authorUrl;
        /**
         * 新闻头像
         */
        public String image;

        /** 新闻链接
         * newType为3时为腾讯视频链接
         */
        public String newsUrl;
        /**
         * 新闻发布时间
         */
        public long publishTime;
        /**
         * starNum and readCount are strings, so any arithmetic on them needs parsing first.
         */
        public String starNum;
        /**
         * 	是否显示app推荐
         */
        public boolean showAppRecommend;

        public String newsOutId;
        /**
         * 评论数
         */
        public String readCount;
        /** 文章标题
         * newType为3时为腾讯视频ID
         */
        public String newsTitle;
        /**
         * 	是否自动播放
         */
        public boolean autoPlay;
        /**
         * 	是否显示更多按钮
         */
        public Boolean hideDetailBottomAd;

        /**
         * 	作者
         */
        public String author;
        public String describe;
        public boolean isRead;

        public String newsId;
        /**
         * 	获取方式
         1，ugc
         2，pgc
         3，腾讯视频
         4，腾讯公众号、 文章分类
         5 腾讯下的二级文章
         6.百家
         */
        public Integer channel;
//	        1	单图
//	        2	多图
//	        3	大图
//	        4	视频
        public Integer imageType;
        public AdInfo adInfoVo;
        /**
         * 	新闻类型
         */
        public Integer type;
        public String outNewsUrl;

        public String source;

        /** 是否缓存显示发布时间
         * 5级评论需要获取的
         * */
        public boolean showPublishTime;
        /** 是否缓存显示分享功能
         * 5级评论需要获取的
         * */
        public boolean showShare;

    }
}
