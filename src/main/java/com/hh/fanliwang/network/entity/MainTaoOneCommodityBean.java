/*
 * Holds two lists of TopBean sections, top and choice, each pairing a type number with its
 * commodity list.
 */
package com.hh.fanliwang.network.entity;

import java.util.List;

public class MainTaoOneCommodityBean {
    public List<TopBean> top;
    public List<TopBean> choice;
    public static class TopBean{
        /**
         * type	0	热推大师 1	限时秒杀 2	每日优选 3	现金红包
         */
        public int type;

        public CommodityListBean subData;
    }
}
