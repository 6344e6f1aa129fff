package com.hh.fanliwang.network.entity.event;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hh.fanliwang.network.entity.EventListBean;
import com.hh.fanliwang.network.entity.SearchBean;

import java.util.List;

public class NewsMultiItem implements MultiItemEntity {
    public static final int NEWS_NO_PICTURE = 0;
    public static final int NEWS_LARGE_IMG = 1;
    public static final int NEWS_SMALL_IMG = 2;
    public static final int NEWS_VIDEO = 3;
    public static final int NEWS_GROUP_IMG = 4;
    /**
     * AD_TOUTIAO and AD_DIANJIN have the values 0 and 3, the same as NEWS_NO_PICTURE and
     * NEWS_VIDEO, so an itemType of 0 or 3 alone cannot tell a news row from an ad source code.
     */
    public static final int AD_TOUTIAO = 0;   //头条快应用等广告
    public static final int AD_DIANJIN = 3;  //掘金广告
    public static final int SEARCH_HOT=21;  //热搜
    public static final int TYPE_RED_PACKAGE=31;  //红包

    public static final int AD = 10;         //广点通、头条广告
    public static final int AD_TYPE_LARGE_IMG = 11;
    public static final int AD_TYPE_SMALL_IMG = 12;
    public static final int AD_TYPE_GROUP_IMG = 13;
    public static final int AD_TYPE_VIDEO = 14;
    public TTFeedAd feedAd;

    public int itemType;

    public int adSource;

    public List<SearchBean> searchVoList; //热搜集合

    public EventListBean.News news;

    /**
     * The no-arg constructor leaves itemType at 0, the NEWS_NO_PICTURE code, with every payload
     * null.
     */
    public NewsMultiItem() {
    }

    public NewsMultiItem(int itemType) {
        this.itemType = itemType;
    }

    public NewsMultiItem(int itemType, EventListBean.News news) {
        this.itemType = itemType;
        this.news = news;
    }

    public NewsMultiItem(int itemType, TTFeedAd feedAd) {
        this.itemType = itemType;
        this.feedAd = feedAd;
    }



    /**
     * itemType can change after construction, and a row re-typed this way keeps whatever payload
     * it already holds, so the new type must match that payload.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Public mutable flag that starts false for every item, and nothing in this class sets it.
     */
    public boolean isShow = false; //一次滑动，此条新闻在屏中至少5s

    public RewardCouponVo rewardCouponVo;

    /**
     * Lets an existing row receive its ad after construction, for example one built with only an
     * itemType.
     */
    public void setFeedAd(TTFeedAd feedAd) {
        this.feedAd = feedAd;
    }

    public NewsMultiItem(int itemType, RewardCouponVo rewardCouponVo) {
        this.itemType = itemType;
        this.rewardCouponVo = rewardCouponVo;
    }

    public NewsMultiItem(int itemType, List<SearchBean> searchVoList) {
        this.itemType = itemType;
        this.searchVoList = searchVoList;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
