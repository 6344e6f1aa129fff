package com.hh.fanliwang.network.entity.auth;

import com.hh.fanliwang.network.entity.map.TaoBaoAuthInfo;
import com.hh.fanliwang.network.entity.map.TbLoginBean;

import java.io.Serializable;

public class UserBean implements Serializable {
    public String userId;
    public String token; //用户登录token
    public boolean authMaster;
    public String headimgurl;
    public String phone;
    public String nickName;
    public String deviceId;
    public String unionid;
    public String promoterCode;
    public String accountId;

    public boolean registered; //true 代表用户已注册 false代表用户未注册
    public String versionName; //最新的版本
    public String inviteCode;
    public int level;
    public int fee;
    public String weixin;
    public AliPayInfoBean accountDto;
    public WechatBean weiXinDto;
    public TbLoginBean tbDto;
    public TaoBaoAuthInfo tbAuthInfo;
    public int sex;
    public boolean hasSignToday;
    public int vip;

    /**
     * Unlike the primitive flags above, this boxed Boolean can hold null, so check it for null
     * before unboxing.
     */
    public Boolean newUser;//用户是否第一次登录
}
