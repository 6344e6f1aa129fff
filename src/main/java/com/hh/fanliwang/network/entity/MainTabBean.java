/*
 * Describes one main tab by string id, type and name.
 */
package com.hh.fanliwang.network.entity;

public class MainTabBean {
    public String id;
    public String type;
    public String name;

}
