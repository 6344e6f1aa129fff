package com.hh.fanliwang.network.entity.commodity;

import java.io.Serializable;

/**
 * Serializable because TabInfoBean holds a list of these.
 */
public class ChildTab implements Serializable {
    public int id;
    public int pid;
    public long gmtCreate;
    public long gmtModified;
    public String name;
    public int sort;//排序
    public boolean status;
}
