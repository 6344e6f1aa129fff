package com.hh.fanliwang.bean;

/**
 * The "data" of Taobao's item description: its PC description HTML.
 */
public class DetailItemdesc {
    private String pcDescContent;

    public String getPcDescContent() {
        return pcDescContent;
    }
}
