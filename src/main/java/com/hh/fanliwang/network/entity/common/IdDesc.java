package com.hh.fanliwang.network.entity.common;

/**
 * Simple id and description pair; id is a String, not a number.
 */
public class IdDesc {
    public String id;
    public String desc;
}
