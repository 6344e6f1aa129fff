package com.hh.fanliwang.network.entity.auth;

/**
 * Both fields stay null until assigned.
 */
public class UserImgName {
    public String img;  //头像
    public String userName;  //微信名称
}
