/*
 * Holds a remaining time and time slots, each with scene id, status, label, start time, selection
 * flag and goods list.
 */
package com.hh.fanliwang.network.entity;

import java.util.List;

public class TimeLimitBuyInfo {

    public long remainTime;

    public List<TimeInfo> timeList;

    public class TimeInfo {
        public String sceneId;
        public int sceneStatus;
        public String showText;
        public String startTime;
        public boolean select;
        public List<CommodityListBean> goodsList;
    }
}
