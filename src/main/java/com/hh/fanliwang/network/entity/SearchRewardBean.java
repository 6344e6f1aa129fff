package com.hh.fanliwang.network.entity;

/**
 * Three plain fields. Unset ints read as 0 and msg as null.
 */
public class SearchRewardBean {

    /**
     * gold : 1
     * type : 10
     * msg : xxx
     */

    public int gold;
    public int type;
    public String msg;
}
