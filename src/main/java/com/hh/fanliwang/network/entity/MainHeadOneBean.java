/*
 * Holds one marquee entry: user, text, date string and type.
 */
package com.hh.fanliwang.network.entity;

public class MainHeadOneBean {

    public String user;
    public String text;
    public String date;

    public int type;
}
