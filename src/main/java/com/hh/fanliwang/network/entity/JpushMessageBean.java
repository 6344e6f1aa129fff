package com.hh.fanliwang.network.entity;

/**
 * The JSON extra of a push message. actionType picks what the message does; for a custom
 * message: 3 red rain, 5 notice, 6 refresh tasks; for an opened notification: 1 open the app,
 * 2 open appPage, 3 open url, 4 open the goods goodsId, 5 task center, 6 course.
 */
public class JpushMessageBean {

    public String actionType;
    public String title;
    public String content;
    public String msg;
    public String url;
    public String amount;
    /** 0 dialog, 1 toast, 2 floating box. */
    public int effectType;
    /** Epoch milliseconds. */
    public long endTime;
    public String goodsId;
    public String goodsName;
    public String appPage;

    public String getActionType() {
        return actionType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
