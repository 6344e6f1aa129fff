/*
 * Plain holder of four public String fields; the two amounts and the two URLs are all kept as
 * text.
 */
package com.hh.fanliwang.network;

public class MonthReportInfo {

    public String orderEarnAmount;
    public String earnCoin;
    public String shareUrl;
    public String inviteUrl;
}
