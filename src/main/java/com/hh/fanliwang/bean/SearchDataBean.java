package com.hh.fanliwang.bean;

/**
 * A page of search results, in the shape of the other material searches.
 */
public class SearchDataBean extends OverBalanceDataBean {
}
