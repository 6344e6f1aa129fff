package com.hh.fanliwang.network.entity.event;

/**
 * All fields are Strings, including the ids columnId and newsId.
 */
public class NewsNativeBean {
    public String columnId;
    public String newsId;
    public String title;
    public String link;
    public String desc;
    public String image;

}
