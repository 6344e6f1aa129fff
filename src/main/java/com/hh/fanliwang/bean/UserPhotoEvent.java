package com.hh.fanliwang.bean;

/**
 * Posted when the user's photo changed.
 */
public class UserPhotoEvent {
    private String msg;

    public UserPhotoEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
