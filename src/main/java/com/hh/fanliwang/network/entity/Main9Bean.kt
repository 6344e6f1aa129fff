/*
 * Mutable holder for a named, coloured group with a request type, config class id and an optional
 * list of goods, each good carrying prices, links, an image and timestamps as plain fields.
 */
package com.hh.fanliwang.network.entity

class Main9Bean {

    var color: String? = null

    /**
     * Unlike its nullable neighbours, markImg defaults to an empty string rather than null.
     */
    var markImg: String = ""
    var name: String? = null
    var requestType: String? = null
    var configClassId: String? = null
    var goodInfoList: List<GoodInfoListBean>? = null

    class GoodInfoListBean {
        var buyUrl: String? = null
        var classId: Int = 0
        var content: String? = null
        var createTime: Long = 0
        var extend: Any? = null
        var goodId: Long = 0
        var goodPrice: String? = null
        var id: Int = 0
        var imgUrl: String? = null
        var realPrice: String? = null
        var sort: Int = 0
        var status: Int = 0
        var subsidyFee: Any? = null
        var ticketDescribe: Any? = null
        var ticketPrice: String? = null
        var ticketUrl: String? = null
        var titile: String? = null
        var type: Int = 0
        var updateTime: Long = 0
    }
}
