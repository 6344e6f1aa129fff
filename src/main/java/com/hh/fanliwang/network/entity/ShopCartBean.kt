/*
 * Mutable holder for a cart: a nullable list of goods records plus three totals kept as strings.
 * Every field has a default, so an instance can be built empty and filled one field at a time.
 */
package com.hh.fanliwang.network.entity

import java.io.Serializable

class ShopCartBean : Serializable {
    var goods: ArrayList<GoodsBean>? = null
    /**
     * Totals are strings that default to "0", so a missing value reads as zero rather than null.
     */
    var makeMoney = "0"
    var couponCount = "0"
    var saveMoney = "0"


    /**
     * GoodsBean must stay Serializable, or serializing a cart with a non-empty goods list throws
     * NotSerializableException.
     */
    class GoodsBean : Serializable {
        /**
         * Fields typed Any? take any assigned value, so readers must check its runtime type before
         * use.
         */
        var cid: Any? = null
        var commissionRate: String? = null
        var couponEndTime: String? = null
        var couponId: String? = null
        var couponInfo: String? = null
        var couponPrice: String? = null
        var couponRemainCount = 0
        var couponShareUrl: String? = null
        var couponStartTime: String? = null
        var couponTotalCount = 0
        var discountPrice: String? = null
        var endTime: Any? = null
        var id: Any? = null
        var img: String? = null
        var isHasCoupon: Any? = null
        var isNeedFreeShipment: Any? = null
        var itemUrl: String? = null
        var nick: String? = null
        var numIid: Long = 0
        var plateId: Any? = null
        var price: String? = null
        var profitable: String? = null
        var provcity: String? = null
        var sellerId: String? = null
        var smallImages: String? = null
        var soldNum: Any? = null
        var startTime: Any? = null
        var state: Any? = null
        var title: String? = null
        var totalAmount: Any? = null
        var type: Any? = null
        var url: String? = null
        var categoryId = 0
        var volume = 0
        var userType: String? = null
        var shopTitle: String? = null
    }
}
