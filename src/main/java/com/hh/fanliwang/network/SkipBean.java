/*
 * Serializable holder with public fields: an int skipType plus a URL, title, class id, keyword and
 * goods item.
 */
package com.hh.fanliwang.network;

import com.hh.fanliwang.network.entity.CommodityListBean;

import java.io.Serializable;

public class SkipBean implements Serializable {
    public int skipType;
    public String skipUrl;
    public String title;

    public String classId;
    public String keyWord;
    public CommodityListBean goods;
}
