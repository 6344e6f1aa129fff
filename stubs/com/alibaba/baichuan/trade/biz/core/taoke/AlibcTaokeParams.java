// Stand-in for Alibaba Baichuan's AlibcTaokeParams (not served): the affiliate ids of a visit. No
// commission is tracked here, so they change nothing.
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
    }
}
