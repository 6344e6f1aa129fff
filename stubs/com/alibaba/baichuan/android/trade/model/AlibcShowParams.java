// Stand-in for Alibaba Baichuan's AlibcShowParams (not served): how a page is to be shown. The
// stand-in shows every page the same way, so these change nothing.
package com.alibaba.baichuan.android.trade.model;

import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;

public class AlibcShowParams {

    public AlibcShowParams() {
    }

    public AlibcShowParams(OpenType openType, boolean proxyWebview) {
    }

    public void setOpenType(OpenType openType) {
    }

    public void setClientType(String clientType) {
    }

    public void setBackUrl(String backUrl) {
    }

    public void setNativeOpenFailedMode(AlibcFailModeType mode) {
    }
}
