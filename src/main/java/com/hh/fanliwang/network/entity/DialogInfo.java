/*
 * Describes a dialog to show, chosen by type, with a coin text, a doubling flag and MdBean
 * placement data.
 */
package com.hh.fanliwang.network.entity;

import java.io.Serializable;

public class DialogInfo implements Serializable {
    /**
     *  1 上报成功
     *  2 跳转链接
     *  3 文本对话框
     */
    public int type;
    public boolean doubles;
    public String coin;
    public MdBean mdBean;
    /**
     * 额外信息，例如右上角跳转链接
     */
    public String extendInfo;
}
