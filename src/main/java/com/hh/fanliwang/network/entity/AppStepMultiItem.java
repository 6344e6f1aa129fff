/*
 * Wraps one AppDetailBean step with a view type so a multi-type list adapter can pick its layout;
 * getItemType returns the type given at construction.
 */
package com.hh.fanliwang.network.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hh.fanliwang.network.entity.mine.AppDetailBean;

public class AppStepMultiItem implements MultiItemEntity {
    public static final int TYPE_INPUT = 101;
    public static final int TYPE_IMG = 102;
    public static final int TYPE_UPLOAD = 103;
    public static final int TYPE_COPY = 104;

    private int itemType;
    public AppDetailBean.Step stepInfo;

    /**
     * This constructor leaves itemType at 0, which matches none of the four TYPE constants.
     */
    public AppStepMultiItem() {
    }

    public AppStepMultiItem(int type, AppDetailBean.Step stepInfo) {
        this.itemType = type;
        this.stepInfo = stepInfo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
