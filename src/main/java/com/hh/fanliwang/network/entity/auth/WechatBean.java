package com.hh.fanliwang.network.entity.auth;

import java.io.Serializable;

public class WechatBean implements Serializable {
    public String headimgurl;  //微信头像链接
    public String nickname;   //微信昵称
    /**
     * sex is a String here, while UserBean.sex is an int.
     */
    public String sex;     //微信性别 1 男 2女
}
