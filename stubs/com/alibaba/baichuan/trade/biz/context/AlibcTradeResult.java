// Stand-in for Alibaba Baichuan's AlibcTradeResult (not served): what a visit to a Taobao page paid.
// The stand-in takes no payment, so the list of paid orders is empty.
package com.alibaba.baichuan.trade.biz.context;

import java.util.ArrayList;
import java.util.List;

public class AlibcTradeResult {
    public final List<String> payResult = new ArrayList<>();

    @Override
    public String toString() {
        return "AlibcTradeResult{payResult=" + payResult + "}";
    }
}
