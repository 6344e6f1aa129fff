/*
 * Holds one page of orders as a list. Each entry carries the product's title and image, the order
 * type and settle flag as ints, the commission as text, and a buyer nickname and photo.
 */
package com.hh.fanliwang.bean;

import java.util.List;

/**
 * A page of the user's or the fans' orders; type 0 is Taobao, is_settle 0 not yet settled.
 */
public class MyOrderBean {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private String id;
        private String title;
        private String image;
        /**
         * Both type and is_settle are primitive ints, so a missing field reads 0, that is, a
         * Taobao order that is not yet settled.
         */
        private int type;
        private int is_settle;
        /**
         * The commission is kept as the text that was sent.
         */
        private String brokerage;
        private String nickname;
        private String userphoto;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public int getType() {
            return type;
        }

        public int getIs_settle() {
            return is_settle;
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
