/*
 * Sums up credit card orders in three groups: unchecked, finished and expired. Each group has a
 * status code, its text, an order count and a notice. The groups are separate static classes of
 * the same shape, so a field added to one is not added to the others. TabInfo, unlike them, is not
 * Serializable.
 */
package com.hh.fanliwang.network.entity.mine;

import java.io.Serializable;

public class CreditCardInfo implements Serializable {

    public UnCheckOrder uncheckedOrder;
    public FinishedOrder finishedOrder;
    public ExpiredOrder expiredOrder;

    public static class TabInfo {
        public String type;
        public String text;
        public int count;
        public String notice;
    }

    public static class UnCheckOrder implements Serializable {
        public int orderStatus;
        public String orderStatusDesc;
        public int orderCount;
        public String notice;
    }

    public static class FinishedOrder implements Serializable {
        public int orderStatus;
        public String orderStatusDesc;
        public int orderCount;
        public String notice;
    }

    public static class ExpiredOrder implements Serializable {
        public int orderStatus;
        public String orderStatusDesc;
        public int orderCount;
        public String notice;
    }


}
