/*
 * Header row for a commodity section; isMerge starts true unless it is overwritten.
 */
package com.hh.fanliwang.network.entity;

public class CommodityHeadBean {
    //是否合并
    public boolean isMerge = true;
    public String title;
}
