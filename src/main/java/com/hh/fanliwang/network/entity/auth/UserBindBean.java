package com.hh.fanliwang.network.entity.auth;

/**
 * Plain holder for the token and id returned after WeChat authorization.
 */
public class UserBindBean {
    public String token;      //微信授权后获取的token
    public String accountId;  //微信授权后获取的id
}
