package com.hh.fanliwang.network.entity;

public class PlatTreeDialogBean {

    /**
     * type : 2
     * treesNums : 2棵
     * coin : 金币+2
     */

    public String treesNums;
    /**
     * coin is display text, as the sample shows, not a number.
     */
    public String coin;

}
