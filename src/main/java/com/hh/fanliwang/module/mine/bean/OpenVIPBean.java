/*
 * Plain data holder of public mutable fields for a user's profile, flags and counts, with no
 * logic; most values, even fansNum and fee, are kept as strings.
 */
package com.hh.fanliwang.module.mine.bean;

public class OpenVIPBean {

    public String userId;
    public String nickName;
    public String sex;
    public String birthday;
    public String headimgurl;
    public String unionid;
    public String token;
    public int vip;
    public boolean password;
    public String inviteCode;
    public String fansNum;
    public String lastMonth;
    public String nowMonth;
    public String phone;
    public String fee;

}
