/*
 * Holds the outcome of one coin exchange as plain public fields.
 */
package com.hh.fanliwang.network.entity.mine;

public class CoinExchangeInfo {
    // 兑换金币数量
    public int exchangeAmount;
    //兑换结果描述
    public String exchangeAmountDesc;
}
