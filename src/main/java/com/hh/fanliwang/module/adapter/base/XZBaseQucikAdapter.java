package com.hh.fanliwang.module.adapter.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The app's list adapter: one item layout, items bound in convert().
 */
public abstract class XZBaseQucikAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public XZBaseQucikAdapter(int layoutResId) {
        super(layoutResId);
    }

    public XZBaseQucikAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    protected Context getContext() {
        return mContext;
    }

    /**
     * Empties the list and shows emptyView in its place at once.
     */
    public void setEmptyViewNow(View emptyView) {
        setNewData(null);
        setEmptyView(emptyView);
    }
}
