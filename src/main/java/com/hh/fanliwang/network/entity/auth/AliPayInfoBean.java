/*
 * Serializable holder for the withdrawable Alipay amount, account and account holder name.
 */
package com.hh.fanliwang.network.entity.auth;

import java.io.Serializable;

public class AliPayInfoBean implements Serializable {
    public int actualFee;  //支付宝可提现金额
    public String alipayAccount; //支付宝账号
    public String realName;     //支付宝姓名

}
