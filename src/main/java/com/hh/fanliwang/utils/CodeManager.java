package com.hh.fanliwang.utils;

/**
 * The older screens' keys: the saved user's preference key, the messages of UserChangeEvent,
 * MoneyChangeEvent and the sign-in event, and the login kinds sent as "status".
 */
public class CodeManager {
    public static final String User_Info = "User_Info";
    public static final String Push = "Push";

    public static final String LoginIn = "LoginIn";
    public static final String LoginOut = "LoginOut";
    public static final String Vip = "Vip";
    public static final String nickName = "nickName";
    public static final String userPhoto = "userPhoto";
    public static final String WITHDRAW = "WITHDRAW";
    public static final String SIGNED = "SIGNED";

    /** Login by SMS code sends status 0. */
    public static final int LoginByYzm = 0;
    public static final int Login = 1;
    public static final int Reg = 2;
}
