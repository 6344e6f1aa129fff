/*
 * Base row holder for VBaseAdapter. It binds ButterKnife views in its constructor and runs the
 * init hook, then stores the data, position, listener, context and fragment manager that the
 * adapter pushes in before each bind.
 */
package com.hh.fanliwang.module.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class VBaseHolder<T> extends RecyclerView.ViewHolder {
    public T mData;
    public Context mContext;
    public ItemListener mListener;
    public int position;
    public View mView;
    public FragmentManager mFragment;

    /**
     * Must stay public with exactly this signature, since the adapter creates holders through
     * getConstructor(View.class).
     */
    public VBaseHolder(View itemView) {
        super(itemView);
        mView = itemView;
        ButterKnife.bind(this, itemView);
        // init runs inside the super constructor, so a subclass override executes before that
        // subclass's own field initializers.
        init();
    }

    public void init() {

    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setFragmentManager(FragmentManager fragment) {
        mFragment = fragment;
    }

    public void setListener(ItemListener listener) {
        mListener = listener;
    }

    public void setData(int position, T data) {
        mData = data;
        this.position = position;
    }

}
