package com.hh.fanliwang.network.entity;

/**
 * 是否之前种树
 */
public class TreeStatus {

    public int status; // 0 没有种树， 1，已经种树
    /**
     * plantBefore is a separate flag; nothing here ties it to status.
     */
    public boolean plantBefore;
}
