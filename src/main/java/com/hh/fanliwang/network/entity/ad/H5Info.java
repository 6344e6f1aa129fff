/*
 * Holds an act id and a coin number, both strings.
 */
package com.hh.fanliwang.network.entity.ad;

public class H5Info {

    public String actId;
    public String coinNum;
}
