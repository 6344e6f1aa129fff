/*
 * Holds one share option and whether it is checked.
 */
package com.hh.fanliwang.network.entity;

public class ShareBean {

    /**
     * name : 莫失良机
     */

    public String name;
    public String imgUrl;
    public String code;
    public String ur;

    public String getUr() {
        return ur;
    }

    public void setUr(String ur) {
        this.ur = ur;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isCheck;
    public static int SHOW_CODE_POSITION = -1;
    public int banckGroudId;

    /**
     * True only if position equals the shared static SHOW_CODE_POSITION, default -1, and isCheck
     * is set. With the default, every index of 0 or more returns false.
     */
    public boolean isCodeChecked(int position) {
        return SHOW_CODE_POSITION==position && isCheck();
    }
}
