/*
 * Pairs a title name with an int channel value, both set only in the constructor and with no
 * setters.
 */
package com.hh.fanliwang.network.entity;

public class TitleItem {

    private String titleName;
    private int channelValue;

    public TitleItem(String name, int value) {
        titleName = name;
        channelValue = value;
    }

    public int getChannelValue() {
        return this.channelValue;
    }

    public String getTitleName() {
        return this.titleName;
    }
}
