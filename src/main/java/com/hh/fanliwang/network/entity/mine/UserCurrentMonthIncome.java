/*
 * Holds two int income totals for the current month as public fields.
 */
package com.hh.fanliwang.network.entity.mine;

public class UserCurrentMonthIncome {
    //自见收益
    public int selfIncome;
    //赠送
    public int fansIncome;
}
