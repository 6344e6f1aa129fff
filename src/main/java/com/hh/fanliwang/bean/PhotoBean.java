package com.hh.fanliwang.bean;

/**
 * A picture offered for sharing, and whether it is chosen.
 */
public class PhotoBean {
    private String url;
    private boolean select;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
