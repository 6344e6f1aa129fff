package com.hh.fanliwang.network.entity.mine;

/**
 * The user's income totals, in cents.
 */
public class UserIncome {
    public int actualSum;
    public int sumPayRecord;
    public int unsettled;
}
