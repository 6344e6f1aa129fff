package com.hh.fanliwang.network.entity;

/**
 * One tab of a goods channel page: its name, the Taobao category ids it lists and its images.
 */
public class TaoTabBean {

    private String id;
    private String type;
    private String name;
    private String tbCategoryIds;
    private String img;
    private String extendImg;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getTbCategoryIds() {
        return tbCategoryIds;
    }

    public String getImg() {
        return img;
    }

    public String getExtendImg() {
        return extendImg;
    }
}
