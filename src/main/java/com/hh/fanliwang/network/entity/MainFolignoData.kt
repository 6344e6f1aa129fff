/*
 * Pairs a titled, coloured header with an optional list of entries, each holding images, a name, a
 * redirect URL, sort order and timestamps.
 */
package com.hh.fanliwang.network.entity

class MainFolignoData {

    //标题
    var title: String = ""

    var classId: String? = null
    var color: String? = null
    var mark: String = ""
    var data: List<FolignoBean>? = null

    class FolignoBean {
        var createTime: Long = 0
        var id: Int = 0
        var innerImg: String? = null
        var isShow: Int = 0
        var name: String = ""
        var outerImg: String = ""
        var redirectUrl: String? = null
        var sort: Int = 0
        var updateTime: Long = 0
    }
}
