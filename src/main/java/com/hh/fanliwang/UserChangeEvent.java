package com.hh.fanliwang;

/**
 * Event object that holds a single message string for EventBus subscribers.
 */
public class UserChangeEvent {

    public UserChangeEvent(String msg) {
        this.msg = msg;
    }
    private String msg;

    public String getMsg() {
        return msg;
    }
}
