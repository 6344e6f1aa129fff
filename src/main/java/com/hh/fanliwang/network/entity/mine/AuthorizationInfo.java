/*
 * Groups the three linked login records of one user: phone, Taobao and WeChat. Each is a static
 * nested class, so it can be created without an outer instance.
 */
package com.hh.fanliwang.network.entity.mine;

public class AuthorizationInfo {
    public Phone consumerDto;
    public Taobao tbDto;
    public Wechat weiXinDto;


    public static class Phone {
        public String id;
        public String userId;
        public String appId;
        public String systemId;
        public String channel;
        public String loginType;
        public String phone;
        public String deviceId;
        public String token;
        public String muId;
    }

    /**
     * Uses the same openId, openSid, nick and avatarUrl names as TbLoginBean, but isDelete is a
     * string here.
     */
    public static class Taobao {
        public String id;
        public String userId;
        public String openId;
        public String openSid;
        public String nick;
        public String avatarUrl;
        public String isDelete;


    }

    /**
     * Keeps the lowercase names openid, headimgurl and unionid, unlike the camel case used in the
     * other two records.
     */
    public static class Wechat {
        public String id;
        public String userId;
        public String openid;
        public String token;
        public String systemId;
        public String loginType;
        public String nickname;
        public String headimgurl;
        public String unionid;
        public String city;
        public String deviceId;
        public String sex;
    }


}
