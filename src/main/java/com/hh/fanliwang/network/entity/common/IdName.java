package com.hh.fanliwang.network.entity.common;

/**
 * An id with the text the user entered for it.
 */
public class IdName {
    public String id;
    public String name;

    public IdName(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
