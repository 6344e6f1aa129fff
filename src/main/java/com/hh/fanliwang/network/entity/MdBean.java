package com.hh.fanliwang.network.entity;

import java.io.Serializable;

/**
 * Serializable and holds only primitives, so it serializes without extra types.
 */
public class MdBean implements Serializable {
    /**
     * 媒介id
     */
    public int pageId;
    /**  (1:金币 2:优惠券)
     *   0优惠券  1金币
     */
    public int type;
    /**
     * 页面id
     */
    public int page;
    /**
     * 位置标识
     */
    public int slot;
    /**
     * 主键(唯一) 金币或者优惠券主键
     */
    public long slotId;

}
