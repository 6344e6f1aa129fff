package com.hazz.baselibs.net;

import com.google.gson.annotations.SerializedName;

/**
 * The server's reply envelope, as in the sample reply kept in CashConfigBean:
 * {"code": 10110220, "desc": "...", "msg": "...", "body": {...}}. The code is read as a string
 * (callers parse it as an int); desc is the text shown to the user.
 */
public class BaseHttpResult<T> {

    /**
     * The code of a successful reply (the sample's "数据主体获取成功").
     */
    public static final String SUCCESS_CODE = "10110220";

    private String code;
    private String desc;
    @SerializedName("body")
    private T data;

    public boolean isSuccessFul() {
        return SUCCESS_CODE.equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public T getData() {
        return data;
    }
}
