package com.hh.fanliwang.network.entity;

public class TklDataBean {


    public String item_url;//宝贝链接
    public String pict_url;// 宝贝图标链接
    public String title;//宝贝标题
    public String user_type;//卖家类型:1.天猫; 0,淘宝;
    public long num_iid;// 宝贝ID
    /**
     * error starts as the string "-1" rather than null.
     */
    public String error = "-1";

    public String msg;


}
