/*
 * Holds one page of welfare tasks together with a result code. Each task carries a uid, a title,
 * an image, a price and a prosperity value, all kept as strings.
 */
package com.hh.fanliwang.bean;

import java.util.List;

/**
 * A page of the welfare tasks; code 0 is success.
 */
public class TaskBean {
    /**
     * Read code before info; an absent code leaves 0, which is the success value.
     */
    private int code;
    private List<InfoBean> info;

    public int getCode() {
        return code;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * All fields are text, so the price is parsed by callers before any arithmetic.
     */
    public static class InfoBean {
        private String uid;
        private String title;
        private String image;
        private String price;
        private String prosperity;

        public String getUid() {
            return uid;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        public String getProsperity() {
            return prosperity;
        }
    }
}
