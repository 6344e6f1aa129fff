/*
 * Three strings for sharing: cipher text, download address and short code.
 */
package com.hh.fanliwang.network.entity;

public class TaoShareBean {
    public String tkl;//密文内容
    public String downLoadUrl;   //下载地址
    public String shortUrl;//短口令内容
}
