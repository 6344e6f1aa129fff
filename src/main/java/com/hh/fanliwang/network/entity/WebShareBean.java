/*
 * Serializable share data: title, description, image URL, link, message, share type and share id.
 */
package com.hh.fanliwang.network.entity;

import java.io.Serializable;

public class WebShareBean implements Serializable {

    public String articleShareId;
    public String desc;
    public String imgUrl;
    public String link;
    public String msg;
    public String shareType;
    public String title;
}
