/*
 * Holds a shop's three ratings (description, service, logistics) as double scores with string
 * companions, plus id, logo and goods id.
 */
package com.hh.fanliwang.network.entity;

public class ShopInfo {
    public double descscore;//描述评分
    public String descContext;//描述相符
    public String dsrpercent;
    public double servicescore;//服务评分
    public String servicepercent;//服务相符
    public double shipscore;//物流评分
    public String shippercent;//物流相符
    public String id;
    public String logo;
    public String goodsId;

}
