/*
 * Holds the cash withdrawal settings: a fast list and a common list of cash options, plus a
 * sign-in flag. Each entry pairs an amount with a ticket count, a ticket type, a tip and a face
 * value. The getters and setters pass the lists by reference, so a caller that edits a returned
 * list edits this bean.
 */
package com.hh.fanliwang.network.entity.mine;

import java.util.List;

public class CashConfigBean {


    /**
     * fastCashVo : [{"amount":5000,"cashTicketCount":1,"cashTicketType":1}]
     * commonCashVo : [{"amount":20000,"cashTicketCount":2,"cashTicketType":2},{"amount":20000,"cashTicketCount":3,"cashTicketType":3},{"amount":20000,"cashTicketCount":4,"cashTicketType":4},{"amount":20000,"cashTicketCount":5,"cashTicketType":5},{"amount":50000,"cashTicketCount":6,"cashTicketType":6},{"amount":100000,"cashTicketCount":7,"cashTicketType":7}]
     * signIn : true
     */

    private boolean signIn;
    /**
     * Stays null if it is never set, because the getter returns the stored value with no
     * empty-list fallback.
     */
    private List<CashVoBean> fastCashVo;
    /**
     * In the sample above, amounts never decrease and cashTicketType equals cashTicketCount in
     * each entry; nothing in this class enforces either.
     */
    private List<CashVoBean> commonCashVo;

    public List<CashVoBean> getFastCashVo() {
        return fastCashVo;
    }

    public void setFastCashVo(List<CashVoBean> fastCashVo) {
        this.fastCashVo = fastCashVo;
    }

    public List<CashVoBean> getCommonCashVo() {
        return commonCashVo;
    }

    public void setCommonCashVo(List<CashVoBean> commonCashVo) {
        this.commonCashVo = commonCashVo;
    }

    /**
     * Named isSignIn, following the bean convention for booleans, so the property still reads as
     * signIn.
     */
    public boolean isSignIn() {
        return signIn;
    }

    public void setSignIn(boolean signIn) {
        this.signIn = signIn;
    }

    /**
     * Static, so list entries can be built without an outer CashConfigBean; both lists use this
     * one entry type.
     */
    public static class CashVoBean {
        /**
         * amount : 5000
         * cashTicketCount : 1
         * cashTicketType : 1
         *
         *
         * cashTicketTips": "提现券",
         * parValue": "0.5",
         */
        private String cashTicketTips;
        /**
         * Stored as a string such as "0.5", so callers must parse it before doing arithmetic with
         * it.
         */
        private String parValue;
        /**
         * An int with default 0, so an entry that omits amount, like the fast entry in the
         * response sample after the class, reads as 0 and not null.
         */
        private int amount;
        private int cashTicketCount;
        private int cashTicketType;

        public String getCashTicketTips() {
            return cashTicketTips;
        }

        public void setCashTicketTips(String cashTicketTips) {
            this.cashTicketTips = cashTicketTips;
        }

        public String getParValue() {
            return parValue;
        }

        public void setParValue(String parValue) {
            this.parValue = parValue;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getCashTicketCount() {
            return cashTicketCount;
        }

        public void setCashTicketCount(int cashTicketCount) {
            this.cashTicketCount = cashTicketCount;
        }

        public int getCashTicketType() {
            return cashTicketType;
        }

        public void setCashTicketType(int cashTicketType) {
            this.cashTicketType = cashTicketType;
        }
    }
}

/**
 * {
 * "code": 10110220,
 *  "desc": "数据主体获取成功",
 *  "msg": "规范返回，方便使用",
 *  "body": {
 *    "fastCashVo": [
 *      {
 *        "cashTicketCount": 1,
 *        "cashTicketTips": "提现券",
 *        "cashTicketType": 1,
 *        "parValue": "0.5"
 *      }
 *    ],
 *    "commonCashVo": [
 *      {
 *        "amount": 2000,
 *        "cashTicketCount": 2,
 *        "cashTicketType": 2
 *      },
 *      {
 *        "amount": 20000,
 *        "cashTicketCount": 3,
 *        "cashTicketType": 3
 *      },
 *      {
 *        "amount": 20000,
 *        "cashTicketCount": 4,
 *        "cashTicketType": 4
 *      },
 *      {
 *        "amount": 20000,
 *        "cashTicketCount": 5,
 *        "cashTicketType": 5
 *      },
 *      {
 *        "amount": 50000,
 *        "cashTicketCount": 6,
 *        "cashTicketType": 6
 *      },
 *      {
 *        "amount": 100000,
 *        "cashTicketCount": 7,
 *        "cashTicketType": 7
 *      }
 *    ],
 *    "signIn": false
 *  }
 */
