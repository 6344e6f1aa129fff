/*
 * Wraps a nullable list of Data items, each holding strings for title, content, image, button and
 * activity URL, a type code and three login-related flags.
 */
package com.hh.fanliwang.network.entity

class MainWindowBean {

    var mDatas: List<Data>? = null

    class Data {
        var activityUrl: String? = null
        var button: String? = null
        var classId: String? = null
        var content: String? = null
        var img: String? = null
        var needLogin: Boolean = false
        var needTbAuthorize: Boolean = false
        var needTbLogin: Boolean = false
        var title: String? = null
        var type: Int = 0

    }

}
