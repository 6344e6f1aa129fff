/*
 * Update entry; audit is a boxed Boolean, so it is null when never set, while the int fields
 * default to 0.
 */
package com.hh.fanliwang.network.entity;

public class UpdateBean {

    public Boolean audit;
    public String createTime;
    public String desc;
    public String id;
    public int system;
    public String title;
    public int type;
    public String url;
    public String version;

}
