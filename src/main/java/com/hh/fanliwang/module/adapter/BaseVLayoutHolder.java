/*
 * Minimal RecyclerView holder that only passes the item view to its superclass and adds no fields.
 */
package com.hh.fanliwang.module.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseVLayoutHolder extends RecyclerView.ViewHolder {
    public BaseVLayoutHolder(@NonNull View itemView) {
        super(itemView);
    }

}
