/*
 * Holds one page of withdrawals. Each entry has its creation time and amount as text and a
 * processing state.
 */
package com.hh.fanliwang.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the user's withdrawals; static 0 is still being processed.
 */
public class WithDrawDataBean {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private String create_time;
        private String money;
        /**
         * "static" is a Java keyword, so the key is mapped onto the field staticX; as an int, it
         * reads 0, still being processed, when missing.
         */
        @SerializedName("static")
        private int staticX;

        public String getCreate_time() {
            return create_time;
        }

        public String getMoney() {
            return money;
        }

        public int getStaticX() {
            return staticX;
        }
    }
}
