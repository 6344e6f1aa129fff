/*
 * Holds coupon ticket request parameters, all strings, which the inherited toMap turns into a map,
 * leaving out fields still null.
 */
package com.hh.fanliwang.network.entity.map;

import com.hh.fanliwang.network.api.UserSession;

public class TicketDataBean extends BaseMapBean {
    public String userId;
    public String goodsImg;
    public String originalPrice;
    public String realPrice;
    public String goodId;
    public String goodName;
    public String start;
    public String end;
    public String ticketFee;
    public String estimateFee;

    {
        // Runs before any constructor body, so userId starts with the session value and can still
        // be overwritten.
        userId = UserSession.getUserId();
    }
}
