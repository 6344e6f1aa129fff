/*
 * Holds a numeric code paired with its text description.
 */
package com.hh.fanliwang.network.entity.mine;

public class CodeDesc {
    public int code;
    public String desc;
}
