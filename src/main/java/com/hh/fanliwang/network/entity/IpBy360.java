/*
 * Holds a single IP address string.
 */
package com.hh.fanliwang.network.entity;

public class IpBy360 {

    public String ip;
}
