// Stand-in for Alibaba Baichuan's AlibcSecurityGuard (not served): nothing to guard here.
package com.alibaba.baichuan.trade.common.adapter.security;

public class AlibcSecurityGuard {
    private static final AlibcSecurityGuard INSTANCE = new AlibcSecurityGuard();

    public static AlibcSecurityGuard getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
