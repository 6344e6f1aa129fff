/*
 * Holds one row of a goods list or a mixed home list, and is Serializable so Java serialization
 * can write it. Private fields carry the goods data and are read through getters; only numIid,
 * title and descContext have setters. The public fields are read and written directly. A non-null
 * jumpTypeCommon can only be serialized if its own type is serializable.
 */
package com.hh.fanliwang.network.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One goods item as the lists, the detail page and the share pages read it. The same bean also
 * carries the news and task rows of the mixed home list (newsTitle, imageList, name, icon...).
 */
public class CommodityListBean implements Serializable {

    /**
     * Goods id as a primitive long, so it is 0 when never set; HttpMap.setTaoShareData always
     * sends it as goodsId.
     */
    private long numIid;
    private String title;
    private String img;
    private String smallImages;
    /**
     * Prices and coupon values are kept as the text received rather than numbers, so any
     * arithmetic on them must parse them first.
     */
    private String price;
    private String couponPrice;
    private String discountPrice;
    private String couponInfo;
    private String couponStartTime;
    private String couponEndTime;
    private String couponShareUrl;
    private String profitable;
    private String userType;
    private String shopTitle;
    /**
     * Primitive, so a reply without volume reads as 0 sold.
     */
    private int volume;
    private String itemUrl;
    private String url;
    private String adzoneId;
    private String descContext;

    public String dtitle;
    public double discounts;
    /**
     * Boxed, so it stays null when absent and unboxing it without a check throws
     * NullPointerException.
     */
    public Integer shopType;
    public String upgradeProfitable;
    public String perFace;
    public String stock;
    public String rateMoney;
    public String sendUrl;
    public String sceneId;
    public String rightsId;
    /** 0 can be bought now, 1 sold out, 2 remind me. */
    public int btnStatus;
    /** Share already sold, 0..1. */
    public double schedule;
    /** Layout of a news row: 0 one image, 1 no image, 2 three images, 4 video. */
    public int imageType;
    public JumpTypeCommon jumpTypeCommon;
    public String newsTitle;
    public String newsColumnId;
    /**
     * Stays null when a row has no images, so readers must check it before taking its size or
     * entries.
     */
    public List<String> imageList;
    public String name;
    public String icon;
    public String rewardAmount;

    public long getNumIid() {
        return numIid;
    }

    public void setNumIid(long numIid) {
        this.numIid = numIid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public String getSmallImages() {
        return smallImages;
    }

    public String getPrice() {
        return price;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getCouponInfo() {
        return couponInfo;
    }

    public String getCouponStartTime() {
        return couponStartTime;
    }

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public String getCouponShareUrl() {
        return couponShareUrl;
    }

    public String getProfitable() {
        return profitable;
    }

    public String getUserType() {
        return userType;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public int getVolume() {
        return volume;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getAdzoneId() {
        return adzoneId;
    }

    public String getDescContext() {
        return descContext;
    }

    public void setDescContext(String descContext) {
        this.descContext = descContext;
    }
}
