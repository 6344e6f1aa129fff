// Stand-in for Alibaba Baichuan's OpenType (not served): how a page is to be opened.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto, Native
}
