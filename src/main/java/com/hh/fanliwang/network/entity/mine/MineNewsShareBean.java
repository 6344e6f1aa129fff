/*
 * Read-only holder for a shareable article. Getters expose its id, title, image, detail url and
 * counters, and enableShare is the only public, writable field. The int counters default to 0 when
 * the reply leaves them out.
 */
package com.hh.fanliwang.network.entity.mine;

/**
 * An article the user can share, with the visits and coins its shares brought.
 */
public class MineNewsShareBean {

    private String newsId;
    private String newsTitle;
    private String newsImage;
    private String detailUrl;
    private int readNum;
    private int shareIncome;
    private int readCount;
    public boolean enableShare;

    public String getNewsId() {
        return newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsImage() {
        return newsImage;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public int getReadNum() {
        return readNum;
    }

    public int getShareIncome() {
        return shareIncome;
    }

    public int getReadCount() {
        return readCount;
    }
}
