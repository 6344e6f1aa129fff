/*
 * Holds a user profile: names, location, language, avatar URL, sex as an int, and two ids.
 */
package com.hh.fanliwang.network.entity;

public class WechatBean {

    public String city;
    public String country;
    public String headimgurl;
    public String language;
    public String nickname;
    public String openid;
    public String province;
    public int sex;
    public String unionid;
}
