package com.hh.fanliwang.network.entity.mine;

/**
 * The outcome of a cash withdrawal request; desc explains a refusal.
 */
public class ApplyCashBean {

    private boolean success;
    private String desc;

    public boolean isSuccess() {
        return success;
    }

    public String getDesc() {
        return desc;
    }
}
