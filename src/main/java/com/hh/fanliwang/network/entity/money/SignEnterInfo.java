/*
 * Holds a sign-in result: a success flag, a message and a redirect URL.
 */
package com.hh.fanliwang.network.entity.money;

public class SignEnterInfo {

    public boolean success;
    public String content;//提示
    public String redirectUrl;//跳转强制登录
}
