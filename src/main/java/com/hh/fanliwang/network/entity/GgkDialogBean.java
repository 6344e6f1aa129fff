package com.hh.fanliwang.network.entity;

public class GgkDialogBean {

    /**
     * code : 00000
     * desc : 成功
     * data : {"success":true,"vo":"对象"}
     */

    public String code;
    public String desc;
    public DataBean data;

    /**
     * Static nested, so it can be created without a GgkDialogBean instance.
     */
    public static class DataBean {
        /**
         * success : true
         * vo : 对象
         */

        public boolean success;
        public UserDialogBean vo;


    }
}
