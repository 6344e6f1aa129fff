/*
 * Data class of registration fields, all non-null, so each must be given at construction.
 */
package com.hh.fanliwang.network.entity

data class WxRegistBean(
    var openid: String,
    var unionid: String,
    var nickname: String,
    var headimgurl: String,
    var sex: Int,
    var systemtype: String,
    var activityParam: String,
    var inviteCode: String

)
