package com.hh.fanliwang.network.entity.common;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hh.fanliwang.network.entity.CommodityListBean;

public class MainCommodityMultiItem implements MultiItemEntity {
    public static final int TAO_COMMODITY_LIST=0;
    public static final int COMMODITY_LIST=1;
    /**
     * The codes are 0, 1, 3 and 4, then 5 to 8 for news rows, and they must stay distinct so each
     * row kind can be told apart.
     */
    public static final int TASK_LIST=3;
    public static final int CENTER_TITLE=4;

    public static final int NEWS_NO_PICTURE=5;
    public static final int NEWS_LARGE_IMG=6;
    public static final int NEWS_SMALL_IMG=7;
    public static final int NEWS_GROUP_IMG=8;

    public CommodityListBean commodityListBean;

    public int itemType;

    /**
     * The no-arg constructor leaves itemType at 0, which equals TAO_COMMODITY_LIST, with no bean
     * attached.
     */
    public MainCommodityMultiItem(){
    }

    public MainCommodityMultiItem(int itemType){
        this.itemType=itemType;
    }

    public MainCommodityMultiItem(int itemType, CommodityListBean commodityListBean){
        this.itemType=itemType;
        this.commodityListBean=commodityListBean;

    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
