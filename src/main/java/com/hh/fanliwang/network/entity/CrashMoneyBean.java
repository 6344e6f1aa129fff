/*
 * Holds a description and a flag string returned for a cash item.
 */
package com.hh.fanliwang.network.entity;

public class CrashMoneyBean {
    public String desc;
    public String flag;
}
