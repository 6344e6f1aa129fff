package com.hh.fanliwang.network.entity.mine;

/**
 * One fan in the fans list.
 */
public class FansData {
    public String nickname;
    public String img;
    /** 0 is not a VIP. */
    public int vip;
    public int fansNum;
    /** Epoch milliseconds. */
    public long inviteDate;
}
