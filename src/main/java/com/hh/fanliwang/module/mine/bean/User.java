/*
 * Plain data holder of public String fields for account, token, code and device values, with no
 * behaviour or validation.
 */
package com.hh.fanliwang.module.mine.bean;

public class User {

    public String  userAccountId;
    public String  systemId;
    public String token;
    public String  reStatus;
    public String  reMoveUserId;
    public String code;
    public String ticket;
    public String accountId;
    public String weixin;
    public String consum;
    public String deviceId;
}
