/*
 * Method name, callback name and params, each starting as "" instead of null.
 */
package com.hh.fanliwang.network.entity;

public class WebNativeBean {

    //H5端开放方法名
    public String method = "";
    //H5端回调方法名
    public String callback = "";
    //参数
    public String params = "";

}
