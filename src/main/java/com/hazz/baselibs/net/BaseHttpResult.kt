package com.hazz.baselibs.net

import com.google.gson.annotations.SerializedName

/**
 * The server's reply envelope, as in the sample reply kept in CashConfigBean:
 * {"code": 10110220, "desc": "...", "msg": "...", "body": {...}}. The code is read as a string
 * (callers parse it as an int); desc is the text shown to the user.
 *
 * Covariant in T, so that the Kotlin presenters may watch a BaseHttpResult<X> with a BaseObserver<X?>.
 */
class BaseHttpResult<out T>(
    val code: String?,
    val desc: String?,
    @SerializedName("body") val data: T
) {
    fun isSuccessFul(): Boolean = SUCCESS_CODE == code

    companion object {
        /** The code of a successful reply (the sample's "数据主体获取成功"). */
        const val SUCCESS_CODE = "10110220"
    }
}
