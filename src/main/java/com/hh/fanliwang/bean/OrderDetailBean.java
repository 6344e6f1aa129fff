/*
 * Holds one order's details under info: the product's title, picture and link, the order type, the
 * settle state, the state text, the commission, and the buyer's nickname and photo.
 */
package com.hh.fanliwang.bean;

import com.google.gson.annotations.SerializedName;


/**
 * One order (user/OrderInfo); static is the order's state as text.
 */
public class OrderDetailBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String title;
        private String pict_url;
        private String item_url;
        /**
         * This is an int, so a missing value reads 0.
         */
        private int type;
        /**
         * Here is_settle is a String, unlike the int in MyOrderBean, so it must be compared as
         * text.
         */
        private String is_settle;
        /**
         * "static" is a Java keyword, so Gson's SerializedName maps the JSON key onto the field
         * staticX.
         */
        @SerializedName("static")
        private String staticX;
        private String brokerage;
        private String nickname;
        private String userphoto;

        public String getTitle() {
            return title;
        }

        public String getPict_url() {
            return pict_url;
        }

        public String getItem_url() {
            return item_url;
        }

        public int getType() {
            return type;
        }

        public String getIs_settle() {
            return is_settle;
        }

        public String getStaticX() {
            return staticX;
        }

        public String getBrokerage() {
            return brokerage;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserphoto() {
            return userphoto;
        }
    }
}
