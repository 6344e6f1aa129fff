/*
 * Holds the layout of the user page menu as two lists, upper and lower, whose entries carry text,
 * icon, sort and redirect fields.
 */
package com.hh.fanliwang.network.entity.mine;

import java.util.List;

public class MineData {
    //item位置
    public List<Info> upper;
    public List<Info> lower;

    /**
     * A non-static inner class, so creating an Info needs an enclosing MineData instance.
     */
    public class Info {
        public String title;
        public int pos;
        public String id;
        public String subTitle;
        public int sort;
        public String icon;
        public String remark;
        public String redirectUrl;
        public int status;
        public int isNative;
        public int isDelete;
        public int type;
        public String content;
    }
}
