package com.hh.fanliwang.network.entity.commodity;

/**
 * Every field is a String, so minute and auount need parsing before arithmetic.
 */
public class CommNotice {
    public String headImg;
    public String minute;
    public String auount;
    public String photo;
    public String content;
    public String userName;
}
