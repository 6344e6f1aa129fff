package com.hh.fanliwang.network.entity.mine;

public class CreditCardOrderInfo {


    /**
     * cardIcon : icon
     * cardName : test card 1
     * bankName  name
     * applyTimeText  : 2018.10.24
     * orderIdText : 订单编号：23
     * rewardText : 预估待返116.00元
     * businessId :
     * businessType : 0
     */

    public String cardIcon;
    /**
     * These are display-ready texts: orderIdText already includes its label and applyTimeText is
     * formatted.
     */
    public String cardName;
    public String bankName;
    public String applyTimeText;
    public String orderIdText;
    public String rewardText;
    //业务线 1轮胎 2保险
    public String businessId;
    //业务类型 1是保险
    public int businessType;

}
