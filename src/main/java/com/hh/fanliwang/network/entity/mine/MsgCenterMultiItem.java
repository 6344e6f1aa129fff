/*
 * Wraps a message-center entry with a view type, and a multi-type list adapter calls getItemType
 * to choose the layout for each row.
 */
package com.hh.fanliwang.network.entity.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MsgCenterMultiItem implements MultiItemEntity {
    //item分为4种类型：  图文(1), 图文+跳转(2), 文字 (3), 文字+跳转 (4)
    public static final int MSG_IMGE = 1;
    public static final int MSG_IMG_SKIP = 2;
    public static final int MSG_NOMAL = 3;
    public static final int MSG_SKIP = 4;

    public int itemType;
    public MsgCenterBean mCenterBean;

    /**
     * Leaves mCenterBean null, so code that reads the bean from an item built this way gets null.
     */
    public MsgCenterMultiItem(int itemType) {
        this.itemType = itemType;
    }

    public MsgCenterMultiItem(int itemType, MsgCenterBean mCenterBean) {
        this.itemType = itemType;
        this.mCenterBean = mCenterBean;
    }

    /**
     * Changing the type after the item is shown takes effect only when the adapter binds that row
     * again.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
