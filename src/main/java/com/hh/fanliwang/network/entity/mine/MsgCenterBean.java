/*
 * Read-only holder for one message-center entry. showType chooses its layout, the text and image
 * fields fill that layout, and jumpTypeCommon carries its jump data and stays null when the reply
 * has none.
 */
package com.hh.fanliwang.network.entity.mine;

import com.hh.fanliwang.network.entity.JumpTypeCommon;

/**
 * One message of the message center. showType is one of the MsgCenterMultiItem types.
 */
public class MsgCenterBean {

    /**
     * Primitive, so a reply without showType reads as 0.
     */
    private int showType;
    private String time;
    private String title;
    private String content;
    private String imgUrl;
    private JumpTypeCommon jumpTypeCommon;

    public int getShowType() {
        return showType;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public JumpTypeCommon getJumpTypeCommon() {
        return jumpTypeCommon;
    }
}
