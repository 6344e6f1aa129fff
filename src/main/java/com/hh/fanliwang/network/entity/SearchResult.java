package com.hh.fanliwang.network.entity;

public class SearchResult {
    public String title;
    public String img;
    public String url;
    public int cid;
    public String price;
    public String commissionRate;
    public int profitable;
    public String provcity;
    public int volume;
    public int sellerId;
    public String shopTitle;
    public String couponId;
    public int couponPrice;
    public int endTime;
    public int startTime;
    /**
     * numIid is a long here and in CommunityBean, and a String in RecommendProduct, so convert
     * it when moving values between them.
     */
    public long numIid;
    public String nick;
    public String couponStartTime;
    public String couponEndTime;
    public String discountPrice;
    public int soldNum;
    public String smallImages;
    public String itemUrl;
    public int totalAmount;
    public int state;
    public String couponShareUrl;
    public String couponRemainCount;
    public String userType;
    public String couponTotalCount;
    public int id;

    /**
     * 分类id
     */
    public int categoryId;
    public String couponInfo;
}
