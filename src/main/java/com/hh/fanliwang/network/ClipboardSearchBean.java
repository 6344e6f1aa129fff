/*
 * Holds two public fields: a paste flag and one CommodityListBean goods item.
 */
package com.hh.fanliwang.network;

import com.hh.fanliwang.network.entity.CommodityListBean;

public class ClipboardSearchBean {


    public boolean paste;
    public CommodityListBean goods;
}
