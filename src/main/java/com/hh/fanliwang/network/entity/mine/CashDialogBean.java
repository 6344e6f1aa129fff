package com.hh.fanliwang.network.entity.mine;

import com.hh.fanliwang.network.entity.CommodityListBean;

import java.util.List;

public class CashDialogBean {


    /**
     * content : 马上提现
     * list : []
     * redirectUrl : null
     */

    public String content;
    /**
     * The samples show both null and "", so check for both before redirecting.
     */
    public String redirectUrl;
    /**
     * This can be an empty list, as in the first sample.
     */
    public List<CommodityListBean> list;


    /**
     * "content": "马上点击提现",
     * "list": [
     * {
     * "broker": "购物予劵",
     * "contentTitle": "我是一个标题",
     * "coupAmount": "8",
     * "goodType": 0,
     * "goodUrl": "",
     * "id": "576355647eee40c0a0deae83f5184743",
     * "price": "159.5",
     * "realPrice": "151",
     * "remark": "马上点击购买",
     * "saleNum": 0,
     * "sort": 1,
     * "specialId": "3331291737",
     * "tag": "精选"
     * }
     * ],
     * "redirectUrl": ""
     */
}
