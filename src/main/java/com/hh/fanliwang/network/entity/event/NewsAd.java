package com.hh.fanliwang.network.entity.event;

public class NewsAd {

    public Info content;

    /**
     * Non-static inner class, so each Info belongs to an enclosing NewsAd.
     */
    public class Info{

        public String adUrl;

    }

}
