package com.hh.fanliwang.network.entity.mine;

/**
 * @describe :  挽留弹窗
 **/
public class ExitTipsInfo {
    /**
     * title : 金币不要了？
     * content : 多多加油任务呢
     * action : 离开
     * requestType : GET
     * requestUrl : exit
     */
    //返回的挽留弹框

    public String title;
    public String content;
    public String action;
    /**
     * Holds an HTTP method name, GET in the sample, for use with requestUrl.
     */
    public String requestType;
    public String requestUrl;
    // type=1：只出就是只出  type=2跳转到URL
    public int type;

}
