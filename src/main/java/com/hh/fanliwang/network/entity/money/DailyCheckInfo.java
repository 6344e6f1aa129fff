/*
 * Holds one day of the sign-in calendar: the coin change, the date, whether it is signed, and an
 * optional nested tip with a jump type.
 */
package com.hh.fanliwang.network.entity.money;

import java.io.Serializable;

public class DailyCheckInfo implements Serializable {

    public String type; // day:每日签到；

    public Integer changeCoin;
    public String date;
    public boolean hasSign;
    public Info specialInfo;

    public class Info implements Serializable {
        public String tips;    //左边提示文字
        public Integer jumpType;    //跳转类型activity
    }
}
