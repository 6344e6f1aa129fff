/*
 * Holds a single money tree URL string.
 */
package com.hh.fanliwang.network.entity.money;

public class TreeInfo {

    public String moneyTreeUrl;
}
