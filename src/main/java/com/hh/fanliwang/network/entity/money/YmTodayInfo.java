/*
 * Holds an int open value and a profit string.
 */
package com.hh.fanliwang.network.entity.money;

public class YmTodayInfo {

    public int open;
    public String profit;
}
