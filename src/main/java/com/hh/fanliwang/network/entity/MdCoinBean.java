/*
 * Holds two whole-number profit values, current and cumulative, behind getters and setters; both
 * default to 0.
 */
package com.hh.fanliwang.network.entity;

public class MdCoinBean {
    /**
     * 当前预估
     */
    private int currentProfit;
    /**
     * 累计点金
     */
    private int sumProfit;

    public int getCurrentProfit() {
        return currentProfit;
    }

    public void setCurrentProfit(int currentProfit) {
        this.currentProfit = currentProfit;
    }

    public int getSumProfit() {
        return sumProfit;
    }


    public void setSumProfit(int sumProfit) {
        this.sumProfit = sumProfit;
    }
}
