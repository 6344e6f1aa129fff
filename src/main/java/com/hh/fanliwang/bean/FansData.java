/*
 * Holds the fan counts and the fan list of a User/FansList reply. The counts and the list have
 * getters but no setters, so they can only be filled from outside this class, such as by
 * reflection; renaming one of them changes the data it receives.
 */
package com.hh.fanliwang.bean;

import java.util.List;

/**
 * The user's fans and their counts (User/FansList).
 */
public class FansData {
    private int directly;
    private int directlyinvite;
    private int sum;
    private int today;
    /**
     * Stays null unless the parsed data sets it, so callers must check before iterating.
     */
    private List<FansListBean> fansList;

    public int getDirectly() {
        return directly;
    }

    public int getDirectlyinvite() {
        return directlyinvite;
    }

    public int getSum() {
        return sum;
    }

    public int getToday() {
        return today;
    }

    public List<FansListBean> getFansList() {
        return fansList;
    }

    /**
     * One fan's nickname, phone and photo, all as strings. Unlike the outer counts, these have
     * setters.
     */
    public static class FansListBean {
        private String nickname;
        private String phone;
        private String userphoto;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUserphoto() {
            return userphoto;
        }

        public void setUserphoto(String userphoto) {
            this.userphoto = userphoto;
        }
    }
}
