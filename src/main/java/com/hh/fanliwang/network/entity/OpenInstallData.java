package com.hh.fanliwang.network.entity;

/**
 * 安装参数获取
 */
public class OpenInstallData {

    //    activityParam	String	Y	活动码
//    systemtype	String	Y	系统类型 ios android
//    inviteCode	Integer	Y	邀请码
    //邀请码
    public String inviteCode = "";
    //系统类型ios android
    public String systemtype = "";
    //活动码
    public String activityParam = "";

}
