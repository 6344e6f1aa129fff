/*
 * Flat mutable record with a title, image, skip type and URL, login and authorization flags, sort
 * order and timestamps, every field defaulted so it can be built empty.
 */
package com.hh.fanliwang.network.entity

class MainFunctionBean {

    var classId: String? = null
    var content: String? = null
    var createTime: Long = 0
    var id: Int = 0
    var isDelete: Int = 0
    var isShow: Int = 0
    var jumpTypeCommon: JumpTypeCommon? = null
    var needLogin: Boolean = false
    var needTbAuthorize: Boolean = false
    var needTbLogin: Boolean = false
    var showImg: String? = null
    var skipType: Int = 0
    var skipUrl: String? = null
    var sort: Int = 0
    var title: String? = null
    var updateTime: Long = 0
    var useTime: Long = 0

}
