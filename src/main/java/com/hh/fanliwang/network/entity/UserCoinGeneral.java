/*
 * Coin and amount figures plus the exchange rate, all kept as strings, so callers must parse them
 * before any arithmetic.
 */
package com.hh.fanliwang.network.entity;

public class UserCoinGeneral {

    public String coinExchangeRate;
    public String exchangeCoin;
    public String grandTotalAmount;
    public String grandTotalIncome;
    public String tempMsg;
    public String usableAmount;
    public String usableCoin;
}
