package com.hh.fanliwang.network.entity.commodity;

public class DaTaokeBean {
    public long numIid;
    public String title;
    public String dtitle;
    public String img;
    public String desc;
    /**
     * Only couponPrice starts as an empty string, and every other String field here starts as
     * null.
     */
    public String couponPrice="";
    public String price;
    public int goodStatus;
    public String discountPrice;
    public long couponStartTime;
    public long couponEndTime;
    public String volume;
    public float discounts;
    public int isDelete;
    public String id;
    public long daTbkGoodId;
    public int goodType;
    public float commissiontype;

    /**
     * Boxed Integer, so it can be null, and -1 marks goods that take no rebate.
     */
    public Integer shopType;//1-天猫、2-淘宝、3-京东、4-拼多多、5-唯品会、-1-不参与返利
}
