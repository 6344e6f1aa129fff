/*
 * Holds a hot task section: a Top header and a list of Data tasks, each linking to a
 * MoneyInfo.TaskInfo.
 */
package com.hh.fanliwang.network.entity;

import com.hh.fanliwang.network.entity.money.MoneyInfo;

import java.util.List;

public class HotTaskInfo {

    public Top top;
    public List<Data> list;

    /**
     * Top and Data are non-static inner classes, so each instance belongs to an enclosing
     * HotTaskInfo.
     */
    public class Top{
        public String head;
        public String headIcon;
        public int type;
    }

    public class Data{
        //2 表示跳转任务中心
        public String action;
        public String coin;
        public boolean newsUser;
        public String title;
        public String content;
        public MoneyInfo.TaskInfo dto;
        public String icon;
    }
}
