/*
 * Holds the six values of the earnings report. Each is a String kept as the reply sends it, so
 * callers format or parse the values themselves.
 */
package com.hh.fanliwang.bean;

/**
 * The user's earnings report (user/EarningsReport).
 */
public class ProfitBean {
    private String money;
    private String myday;
    private String mydaynumber;
    private String mydayfans;
    private String previous;
    private String predict;

    public String getMoney() {
        return money;
    }

    public String getMyday() {
        return myday;
    }

    public String getMydaynumber() {
        return mydaynumber;
    }

    public String getMydayfans() {
        return mydayfans;
    }

    public String getPrevious() {
        return previous;
    }

    public String getPredict() {
        return predict;
    }
}
