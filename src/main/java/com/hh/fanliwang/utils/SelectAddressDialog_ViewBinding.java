/*
 * Connects SelectAddressDialog to its inflated layout. The constructor finds three views by id,
 * assigns them to the dialog's fields and routes clicks on the close icon and the add-address text
 * to the dialog's onClick. unbind reverses this by clearing the fields and the two click
 * listeners.
 */
package com.hh.fanliwang.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class SelectAddressDialog_ViewBinding implements Unbinder {
    private SelectAddressDialog target;

    private View ivDissmissView;
    private View tvAddressAddView;

    @UiThread
    public SelectAddressDialog_ViewBinding(final SelectAddressDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, with a message naming the field and method
        // it was meant for.
        view = Utils.findRequiredView(source, R.id.iv_dissmiss, "field 'mIvDissmiss' and method 'onClick'");
        target.mIvDissmiss = Utils.castView(view, R.id.iv_dissmiss, "field 'mIvDissmiss'", ImageView.class);
        ivDissmissView = view;
        // ButterKnife's debouncing listener drops a click that arrives in the same frame as a
        // previous one, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mListAddressSelect = Utils.findRequiredViewAsType(source, R.id.list_address_select, "field 'mListAddressSelect'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_address_add, "field 'mAddressAdd' and method 'onClick'");
        target.mAddressAdd = Utils.castView(view, R.id.tv_address_add, "field 'mAddressAdd'", TextView.class);
        tvAddressAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectAddressDialog target = this.target;
        // target is read and then nulled, so a second unbind throws here instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mIvDissmiss = null;
        target.mListAddressSelect = null;
        target.mAddressAdd = null;

        // Removing the listeners drops the anonymous classes' references to the dialog held by the
        // views.
        ivDissmissView.setOnClickListener(null);
        ivDissmissView = null;
        tvAddressAddView.setOnClickListener(null);
        tvAddressAddView = null;
    }
}
