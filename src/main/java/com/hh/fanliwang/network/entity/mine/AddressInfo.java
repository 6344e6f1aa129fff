/*
 * Holds one saved delivery address of a user, with contact name, phone, and creation and update
 * times as longs. It is Serializable, so it can be passed as one object.
 */
package com.hh.fanliwang.network.entity.mine;

import java.io.Serializable;

/**
 * @describe:  地址Info
 **/
public class AddressInfo implements Serializable {

    public String id;
    public long createTime;
    public long updateTime;
    public String address;
    //userId
    public String userId;
    //是否为默认信息，0：非默认；1：默认
    public int isDefault;
    //手机号
    public String phone;
    //姓名
    public String userName;


}
