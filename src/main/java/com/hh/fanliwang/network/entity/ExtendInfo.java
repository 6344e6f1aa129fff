/*
 * Holds only an ad id string as extra information.
 */
package com.hh.fanliwang.network.entity;

public class ExtendInfo {
    public String adId;
}
