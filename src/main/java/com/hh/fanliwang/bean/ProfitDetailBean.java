/*
 * Holds one page of commission entries. Each entry has an order id, its commission as text and a
 * settle flag.
 */
package com.hh.fanliwang.bean;

import java.util.List;

/**
 * A page of the user's commissions; is_settle 0 is not yet paid.
 */
public class ProfitDetailBean {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private String order_id;
        private String brokerage;
        /**
         * This is a primitive int, so a missing value reads 0, the not-yet-paid state.
         */
        private int is_settle;

        public String getOrder_id() {
            return order_id;
        }

        public String getBrokerage() {
            return brokerage;
        }

        public int getIs_settle() {
            return is_settle;
        }
    }
}
