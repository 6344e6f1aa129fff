package com.hh.fanliwang.network.entity.commodity;

import java.io.Serializable;
import java.util.ArrayList;

public class TabInfoBean implements Serializable {
    public int sort;
    public boolean status;
    public int id;
    public long gmtCreate;
    public long gmtModified;
    public String name;
    /**
     * ChildTab is itself Serializable, which keeps the whole bean serializable.
     */
    public ArrayList<ChildTab> category;
    public int pid;
}
