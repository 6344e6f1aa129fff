package com.hh.fanliwang.network.entity.commodity;

/**
 * Pairs a share image with its shareStatus flag, which defaults to false.
 */
public class SchoolShareBean {
    public String shareImage;
    public boolean shareStatus;
}
