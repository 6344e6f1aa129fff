/*
 * Paged result giving page number, page size and page total, plus the current page's items as
 * DataBean entries.
 */
package com.hh.fanliwang.network.entity;

import java.util.List;

public class SuperFolignoBean {

    public int pageNo;
    public int pageSize;
    public int pageTotal;
    public List<DataBean> data;

    public static class DataBean {
        public String titile;
        public String content;
        public long createTime;
        public String imgUrl;
        public String buyUrl;
    }
}
