/*
 * Holds a reward result: a nullable Integer coin amount, a description, and a needRefresh flag
 * that defaults to false.
 */
package com.hh.fanliwang.network.entity;

public class GoWhereLentBean {

    /**
     * coin : 120
     * desc : 首次吧赚300金币
     * flag : 2
     */

    public Integer coin;

    private String desc;
    private boolean needRefresh;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

}
