package com.hh.fanliwang.network.entity.event;

import java.io.Serializable;

public class RewardCouponVo implements Serializable {
    public String title;  //优惠券名称
    public String tag;    //优惠券标签
    public String couponId;  //获取优惠券id
    public String desc;   //优惠券描述
    /**
     * imageType is a String, so compare against "0" and "1", not ints.
     */
    public String imageType;  //0--字符串，1--链接
    public String image;  //字符串图片或者图片链接
}
