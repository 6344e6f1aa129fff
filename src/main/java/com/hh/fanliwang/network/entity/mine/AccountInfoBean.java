/*
 * Holds a snapshot of the user's account, with cash amounts, coin counts and the coin exchange
 * rate. Most fields are private and reached through plain getters and setters. dayCoin and tempMsg
 * are public and read directly. The class is Serializable, so every field type it holds must stay
 * serializable.
 */
package com.hh.fanliwang.network.entity.mine;

import java.io.Serializable;

public class AccountInfoBean implements Serializable {

    /**
     * usableAmount : 0
     * grandCaseAmount : 0
     * lockAmount : 0
     * usableCoin : 80
     * unConfirmAmount : 0
     * dayCoin : 10
     * grandTotalCoin : 88
     * exchangeCoin : 8
     * coinExchangeRate : 0.1
     */
    private int usableAmount;
    private int grandCaseAmount;
    private int lockAmount;
    private int usableCoin;
    private int unConfirmAmount;
    /**
     * Public and without an accessor, unlike the fields around it, so code reads and writes it
     * directly.
     */
    public int dayCoin;
    private int grandTotalCoin;
    private int exchangeCoin;
    /**
     * A double such as 0.1 in the sample above; the class does no conversion itself, so code that
     * multiplies coins by it (80 × 0.1 = 8.0) handles any rounding.
     */
    private double coinExchangeRate;
    //金币暂时膨胀值
    public String tempMsg;

    /**
     * The accessors only read or store a value and apply no checks, so negative counts are kept as
     * given.
     */
    public int getGrandTotalCoin() {
        return grandTotalCoin;
    }

    public void setGrandTotalCoin(int grandTotalCoin) {
        this.grandTotalCoin = grandTotalCoin;
    }

    public int getUnConfirmAmount() {
        return unConfirmAmount;
    }

    public void setUnConfirmAmount(int unConfirmAmount) {
        this.unConfirmAmount = unConfirmAmount;
    }

    public double getCoinExchangeRate() {
        return coinExchangeRate;
    }

    public void setCoinExchangeRate(double coinExchangeRate) {
        this.coinExchangeRate = coinExchangeRate;
    }

    public int getUsableAmount() {
        return usableAmount;
    }

    public void setUsableAmount(int usableAmount) {
        this.usableAmount = usableAmount;
    }

    public int getUsableCoin() {
        return usableCoin;
    }

    public void setUsableCoin(int usableCoin) {
        this.usableCoin = usableCoin;
    }

    public int getGrandCaseAmount() {
        return grandCaseAmount;
    }

    public void setGrandCaseAmount(int grandCaseAmount) {
        this.grandCaseAmount = grandCaseAmount;
    }

    public int getExchangeCoin() {
        return exchangeCoin;
    }

    public void setExchangeCoin(int exchangeCoin) {
        this.exchangeCoin = exchangeCoin;
    }

    public int getLockAmount() {
        return lockAmount;
    }

    public void setLockAmount(int lockAmount) {
        this.lockAmount = lockAmount;
    }
}
