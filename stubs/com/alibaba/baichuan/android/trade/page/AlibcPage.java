// Stand-in for Alibaba Baichuan's AlibcPage (not served): a page given by its URL.
package com.alibaba.baichuan.android.trade.page;

public class AlibcPage {
    private final String url;

    public AlibcPage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
