package com.hh.fanliwang.bean;

/**
 * A product of the older product lists, as Taobao describes it: user_type 0 is Taobao, 1 Tmall;
 * coupon_info reads like "满20元减5元"; volume is the monthly sales.
 */
public class GoodsBean {
    private String num_iid;
    private String title;
    private String pict_url;
    private String zk_final_price;
    private String coupon_info;
    private String volume;
    private String user_type;

    public String getNum_iid() {
        return num_iid;
    }

    public String getTitle() {
        return title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public String getCoupon_info() {
        return coupon_info;
    }

    public String getVolume() {
        return volume;
    }

    public String getUser_type() {
        return user_type;
    }
}
