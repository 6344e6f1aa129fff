/*
 * Carries a WeChat user's profile fields as a mutable, Serializable data class.
 */
package com.hh.fanliwang.module.auth.wechat

import java.io.Serializable

data class WechatUserBean(var openid: String, var unionid: String,
                          var nickname: String, var headimgurl: String, var sex : Int
) :  Serializable
