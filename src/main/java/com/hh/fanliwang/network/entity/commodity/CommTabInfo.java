package com.hh.fanliwang.network.entity.commodity;

/**
 * Carries only id, pid and name, unlike the fuller TabInfoBean.
 */
public class CommTabInfo {
    public int id;
    public int pid;
    public String name;
}
