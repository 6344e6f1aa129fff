// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (com.chad.library), written from this app's callers.
package com.chad.library.adapter.base.entity;

/** An item that tells BaseMultiItemQuickAdapter which of its layouts shows it. */
public interface MultiItemEntity {
    int getItemType();
}
