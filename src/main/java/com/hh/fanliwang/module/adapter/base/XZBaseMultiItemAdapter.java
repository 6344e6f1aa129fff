package com.hh.fanliwang.module.adapter.base;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The app's list adapter for items of several layouts, registered with addItemType().
 */
public abstract class XZBaseMultiItemAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    public XZBaseMultiItemAdapter(List<T> data) {
        super(data);
    }
}
