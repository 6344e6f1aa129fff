/*
 * Wires a SuperFolignoActivity to its layout: the constructor finds the refresh layout, list,
 * network-error panel and title bar by id and stores them in the activity's fields, then routes
 * clicks on the retry view to the activity's onClick. The one-argument constructor searches the
 * window's decor view, so the content view must already be set. unbind reverses all of this and
 * may be called only once.
 */
package com.hh.fanliwang.module.taocoupon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;
import com.hh.fanliwang.widget.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SuperFolignoActivity_ViewBinding implements Unbinder {
    private SuperFolignoActivity target;

    private View view2131297616;

    @UiThread
    public SuperFolignoActivity_ViewBinding(SuperFolignoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuperFolignoActivity_ViewBinding(final SuperFolignoActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type, and the quoted text
        // names the field in that error.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mLlNetError = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'mLlNetError'", LinearLayout.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'mTitleView'", TitleView.class);
        view = Utils.findRequiredView(source, R.id.tv_retry, "method 'onClick'");
        view2131297616 = view;
        // The debouncing listener filters rapid repeat taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SuperFolignoActivity target = this.target;
        // Clearing target first makes a second unbind fail here instead of touching the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mLlNetError = null;
        target.mTitleView = null;

        view2131297616.setOnClickListener(null);
        view2131297616 = null;
    }
}
