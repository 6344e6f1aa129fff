package com.hh.fanliwang.network.entity;

/**
 * Prices, counts and times are all Strings, so parse them before arithmetic or comparison.
 * isNeedFreeShipment and isHasCoupon are boxed Integers and may be null.
 */
public class RecommendProduct {
    public String id;
    //商品标题
    public String title;
    //商品主图
    public String img;
    //商品cid
    public String cid;
    //商品原价
    public String price;
    //商品折扣价
    public String discountPrice;
    //商品券后价
    public String couponPrice;
    //商品佣金
    public String commissionRate;
    //商品类型
    public String categoryId;
    //所在地
    public String provcity;
    //销量
    public String soldNum;
    //是否包邮
    public Integer isNeedFreeShipment;
    //卖家id
    public String sellerId;
    //店铺名称
    public String shopTitle;
    //商品天猫买家，是天猫还是淘宝
    public String userType;
    //商品类型
    public int type;
    //商品序号
    public String url;
    //订单数量
    public String volume;
    //是否有优惠券
    public Integer isHasCoupon;
    //券编号
    public String couponId;
    //优惠券信息
    public String couponInfo;
    //优惠券开始时间
    public String couponStartTime;
    //优惠券结束时间
    public String couponEndTime;
    //优惠券链接
    public String couponShareUrl;
    public String smallImages;
    //优惠券内容
    public String couponTotalCount;
    //优惠券内容
    public String couponRemainCount;
    public String itemUrl;
    public String nick;
    public String endTime;
    public String totalAmount;
    public String startTime;
    //商品id，进入商品详情使用的参数
    public String numIid;
    /**
     * state is text. The note below lists 0 and 1 as its values.
     */
    public String state;
    //商品推荐状态  0, "抢购中"  1, "已结束"

    //来源  淘宝 天猫
    public String plateId;
    /**
     * > 10w=119.7/天
     * 预估收益
     */
    public String profitable;
}
