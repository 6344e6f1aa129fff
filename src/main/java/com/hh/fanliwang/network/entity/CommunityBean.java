/*
 * Holds one community post. goodsTitle, img and text start as empty strings rather than null.
 */
package com.hh.fanliwang.network.entity;

public class CommunityBean {

    public long createTime;
    public String clickNum;
    public String goodsTitle = "";
    public String img = "";
    public Object adminId;
    public int isShow;
    public String text = "";
    public int id;
    public long numIid;
    public String timeStr;

}
