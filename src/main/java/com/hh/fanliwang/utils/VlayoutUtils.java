/*
 * Sets up a RecyclerView for vlayout: one VirtualLayoutManager is put on the view and shared with
 * the returned DelegateAdapter, and a fresh recycled view pool is attached.
 */
package com.hh.fanliwang.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

public class VlayoutUtils {
    public static DelegateAdapter initVlayout(Context context, RecyclerView recyclerView) {
        //创建VirtualLayoutManager对象，这个对象需要全局初始化一个，然后将它传递给每一个负责布局的delegate
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        //将VirtualLayoutManager绑定到recyclerView
        recyclerView.setLayoutManager(layoutManager);
        //设置回收复用池大小，（如果一屏内相同类型个数超过10，需要做相应调整）
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Only view type 0 is raised to 10 recycled views; every other type keeps the pool's
        // default limit.
        viewPool.setMaxRecycledViews(0, 10);
        //创建DelegateAdapter管理多种布局
        // The adapter is not attached here, so the caller must pass it to recyclerView.setAdapter.
        return new DelegateAdapter(layoutManager);
    }
}
