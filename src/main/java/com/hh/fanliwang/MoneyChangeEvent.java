/*
 * Carries one message string, set in the constructor and only read afterwards.
 */
package com.hh.fanliwang;

public class MoneyChangeEvent {
    private String msg;

    public MoneyChangeEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
