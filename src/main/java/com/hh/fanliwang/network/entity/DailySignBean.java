/*
 * Holds a daily sign-in result: whether it was a repeat sign-in, a message, the coin change, jump
 * type and URL, and an optional dialog in elastic.
 */
package com.hh.fanliwang.network.entity;

public class DailySignBean {

    private boolean repeatSign;//true 重复签到 false 非重复签到

    public boolean isRepeatSign() {
        return repeatSign;
    }

    public void setRepeatSign(boolean repeatSign) {
        this.repeatSign = repeatSign;
    }

    /**
     * changeCoin : 10
     * jumpType : 3
     * jumpUrl : 12
     * code : 00000
     * msg : xxxx
     */
    public UserDialogBean elastic;
    private String msg;
    /**
     * Whole number of coins changed by this sign-in, for example 10 as in the sample above; it
     * stays 0 if absent.
     */
    private int changeCoin;
    private int jumpType;
    private String jumpUrl;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getChangeCoin() {
        return changeCoin;
    }

    public void setChangeCoin(int changeCoin) {
        this.changeCoin = changeCoin;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
