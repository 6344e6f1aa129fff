package com.hh.fanliwang.network.entity.commodity;

public class CommContentInfo {
    /**
     * Starts at -1 instead of Java's default 0, so an unset value can be told apart from 0.
     */
    public int robbed = -1;

    public String timeStr;
    public String title;

    public int typeId;
    public String photo;
    public String content;
    public String goodsAddr;
    public String goodsCourseUrl;
    public long goodsId;
    public String copyWriting;
    //    下载素材来源
    public String materialOriginator;
    public long gmtCreate;
    public long gmtModify;
    public int id;
    public int shareCount;
    public String commentaryCopy;
    public int sort;
    public boolean status;

    public double photoWidth;
    public double photoHeight;

}
