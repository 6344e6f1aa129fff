// Stand-in for Alibaba Baichuan's AlibcFailModeType (not served): what to do when the client fails.
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeJumpH5, AlibcNativeFailModeJumpDOWNLOAD
}
