/*
 * Plain mutable holder whose numbers default to zero and strings to null.
 */
package com.hh.fanliwang.network.entity

class ShopRedBean {
    var type = 0
    var iconImg: String? = null
    var remainTime = 0
    var coin = 0
    var kefuUrl: String? = null
}
