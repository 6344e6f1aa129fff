/*
 * Maps each traced event kind to the integer bizType, 0 to 5, that getBizType returns; only that
 * integer is kept, not the description.
 */
package com.hh.fanliwang.network.trace;

/**
 * 0：底部tab，1:类目列表，2：资讯详情，3：查看全文 4：分享微信，5：分享朋友圈
 */
public enum TraceBizTypeEnum {

    EVENT_TAB(0, "底部tab"),
    EVENT_CHANNEL_LIST(1, "类目列表"),
    EVENT_DETAIL(2, "资讯详情"),
    EVENT_READ_TOTAL(3, "查看全文"),
    EVENT_SHARE_WE_CHAT(4, "分享微信"),
    EVENT_SHARE_CIRCLE(5, "分享朋友圈"),
    ;


    /**
     * 事件类型
     */
    private int bizType;

    TraceBizTypeEnum(int bizType, String desc) {
        this.bizType = bizType;
    }

    public int getBizType() {
        return bizType;
    }
}
