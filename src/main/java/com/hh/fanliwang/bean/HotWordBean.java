/*
 * Holds the hot search words as a list of entries that carry only a title; info is null if the
 * reply has none.
 */
package com.hh.fanliwang.bean;

import java.util.List;

/**
 * The hot search words.
 */
public class HotWordBean {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
