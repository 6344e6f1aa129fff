/*
 * Adds a single public CommodityListBean goods field to BaseMapBean and marks the class
 * Serializable.
 */
package com.hh.fanliwang.network;

import com.hh.fanliwang.network.entity.CommodityListBean;
import com.hh.fanliwang.network.entity.map.BaseMapBean;

import java.io.Serializable;

public class CommodityListBean0 extends BaseMapBean implements Serializable {


    public CommodityListBean goods;
}
