/*
 * Holds marquee data in two forms: plain content strings, and Data records carrying user, text,
 * date and a type number.
 */
package com.hh.fanliwang.network.entity;

import java.util.List;

public class MainMarqueueBean {
    /**
     * 预留几个就好
     */
    public List<String> mContentList;

    public List<Data> mDataList;

    public static class Data {
        /**
         * text : 获得了自己邀请的好友0助力金，金额为1元！
         * date : 2019-01-29 14:31:11
         * type : 2
         */
        public String user;
        public String text;
        public String date;
        public int type;
    }

}
