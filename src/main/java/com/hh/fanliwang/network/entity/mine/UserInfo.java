/*
 * Holds a user profile with token, VIP value, fan count, fee and monthly totals, all as public
 * fields.
 */
package com.hh.fanliwang.network.entity.mine;

public class UserInfo {
    public String userId;
    public String nickName;
    public String sex;
    public String phone;
    public String token;
    public String birthday;
    public String headimgurl;
    public String unionid;
    public int vip;
    public int inviteCode; //是否有可填的邀请码 有值即为1 没有值为0
    public int lastMonth;    //上月的流水
    public int nowMonth;//本月的流水
    public int fansNum;
    public int fee;
    /**
     * Only a flag; the password itself is never held in this class.
     */
    public boolean password;//是否已设置登录密码
}
