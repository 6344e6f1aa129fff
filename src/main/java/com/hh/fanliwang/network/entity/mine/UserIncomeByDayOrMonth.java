package com.hh.fanliwang.network.entity.mine;

/**
 * Estimated income of a day or a month, in cents: the sum, the user's own part (zgFee) and the
 * part from fans (fsFee).
 */
public class UserIncomeByDayOrMonth {
    public int sum;
    public int zgFee;
    public int fsFee;
}
