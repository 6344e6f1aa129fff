/*
 * Holds one order record with goods, price, fee and status fields, read directly as public fields.
 */
package com.hh.fanliwang.network.entity.mine;

public class OrderDetailBean {
    public String goodName;
    public String userId; //用户
    public String goodsImg;// 商品图片
    public boolean ifShare; //是否分享
    public boolean newFlag;
    public String extPrice;
    public String extCoin;
    public String goodSpec;
    public long pubStreamId;
    public int spreadFee;
    public int type;
    /**
     * An Integer and not an int, so payStatus can be null when unset, while the other numeric
     * fields default to 0.
     */
    public Integer payStatus;
    public int zeroSubsidyFee;
    //订单状态,1:已下单, 2:已发放, 5:失效 ,7:暂未到账
    public int orderStatus;
    public long createTime;
    public int streamId;
    //实际成交金额
    public int realPrice;
}
