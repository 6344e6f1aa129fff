/*
 * Carries an integer code between screens, optionally with a message string or a view. Senders
 * pick a code from the constants, and receivers compare getCode against them. The values are hex
 * and not in declaration order: SEARCH_KEYWORD is 0x10 (16) and comes after BIND_RELATIONID, which
 * is 0x12 (18). So check the whole list before adding a code.
 */
package com.hh.fanliwang.event;

import android.view.View;

public class MessageEvent {

    //分享成功
    public static final int SHARE_COMPLETE = 0x01;
    public static final int SHARE_COMPLETE_SQ = 0x02;

    //登陆后回调
    public static final int LOGIN_CALLBACK = 0x08;

    //绑定手机
    public static final int WECHAT_BIND_PHONE = 0x09;

    //绑定推荐
    public static final int BIND_RELATIONID = 0x12;

    //搜索关键字
    public static final int SEARCH_KEYWORD = 0x10;

    //刷新分享数量
    public static final int REFERENCE_NUM = 0x11;

    public static final int MAIN_SCROLL_STICK_COLOR = 0x15;

    public static final int MAIN_SCROLL_STICK_IMA = 0x16;

    public static final int SHOW_MC_OPEN_VIP = 0x17;

    public static final int JSPU_PROFIT = 0x21;

    //打开订单
    public static final int ORDER_RECOVER = 0x19;

    public static final int GUIDE_DAILY_TASK_HIGHLIGHT = 0x469;

    public static final int MAIN_INIT_COOR_LISTNER = 0x468;
    public static final int REFRESH_BD_DATA = 0x467;
    /**
     * Same value as REFRESH_MAIN_TAO_INDEX_PAGE below, so code checks cannot tell these two events
     * apart.
     */
    public static final int MAIN_SHOP_RED = 0x470;
    //回来刷新淘宝下单的页面
    public static final int REFRESH_MAIN_TAO_INDEX_PAGE = 0x470;


    //拉起主页登录
    public static final int MAIN_LOGIN = 0x37;
    public static final int MINE_TASK_CENTER_REFRESH = 0x36;
    public static final int LOGIN_OUT = 0x39;
    public static final int MINE_REFRESH_CREDIT_CARD = 0x38;
    public static final int MINE_ADDRESS_REFRESH = 0x35;

    //跳登录
    public static final int NEW_SKIP_LOGIN = 0x32;

    public static final int MONEY_TREE_FULL = 0x41;
    public static final int TASK_CENTER_SHOW_REWARD_TIPS = 0x42;
    public static final int MAIN_CLOSE_TREE_TIPS = 0x40;

    //打开懒人福利
    public static final int MONEY_OPEN_VIP_SHOW_GIF = 0x31;

    //签到成功
    public static final int SIGN_IN_SUCCESS = 0x43;

    //刷新赚钱任务
    public static final int REFRESH_MONEY_TASK = 0x45;

    //刷新用户资产
    public static final int REFRESH_USER_DATA = 0x46;

    ///刷新列表
    public static final int UPDATE_RED_TAIN_DATE = 0x44;


    /**
     * Every constructor sets code. msg stays null unless the string constructor or setMsg supplies
     * it.
     */
    private int code;
    private String msg;

    /**
     * Null unless the view constructor or setVipRect sets it.
     */
    private View vipRect;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public MessageEvent(int code) {
        this.code = code;
    }

    public MessageEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public MessageEvent(int code, View rect) {
        this.code = code;
        this.vipRect = rect;
    }


    public View getVipRect() {
        return vipRect;
    }

    public void setVipRect(View vipRect) {
        this.vipRect = vipRect;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
