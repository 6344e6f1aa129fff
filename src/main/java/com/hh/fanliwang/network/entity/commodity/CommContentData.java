package com.hh.fanliwang.network.entity.commodity;

import java.util.List;

/**
 * One page of results; compare pageNo with pageTotal to tell if more pages remain.
 */
public class CommContentData {
    public int pageNo;    //页码
    public int pageSize;   //每页条数
    public int pageTotal;   //总页数
    public List<CommContentInfo> data;

}
