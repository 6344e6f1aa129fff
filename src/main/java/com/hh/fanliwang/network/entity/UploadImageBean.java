/*
 * Holds a file name, its md5 string and a url.
 */
package com.hh.fanliwang.network.entity;

public class UploadImageBean {

    public String fileName;
    public String md5;
    public String url;


}
