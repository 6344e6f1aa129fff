/*
 * Wires `BdSearchActivity` to its layout. It assigns six view fields and attaches click listeners
 * to the search, back and refresh buttons. All three listeners call the same `target.onClick`,
 * which tells them apart by view id. Each required lookup fails if its view is missing or has the
 * wrong type. The one-argument constructor uses the window's decor view as the root. `unbind`
 * nulls the fields and detaches the listeners, and throws if it is called again.
 */
package com.hh.fanliwang.module.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;
import com.hh.fanliwang.widget.BdSearchTimeView;

public class BdSearchActivity_ViewBinding implements Unbinder {
    private BdSearchActivity target;

    /**
     * These three fields hold the clickable views so that `unbind` can detach their listeners;
     * they are named after numbers and hold no other meaning here.
     */
    private View view2131297627;
    private View view2131296672;
    private View view2131296407;

    @UiThread
    public BdSearchActivity_ViewBinding(BdSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BdSearchActivity_ViewBinding(final BdSearchActivity target, View source) {
        // `target` is stored first, so that `unbind` can tell whether the bindings are still live.
        this.target = target;

        View view;
        // Every view field is filled before any listener is attached, so a click never sees a null
        // field.
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", FrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'mTvTimes'", TextView.class);
        target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
        target.mBdSearchTimeView = Utils.findRequiredViewAsType(source, R.id.bg_search_view, "field 'mBdSearchTimeView'", BdSearchTimeView.class);
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
        view2131297627 = view;
        // `DebouncingOnClickListener` filters repeated clicks before they reach `onClick`, which
        // also applies its own `isFastClick` check for search and back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131296672 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
        view2131296407 = view;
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
        BdSearchActivity target = this.target;
        // A second call finds `target` null and throws instead of clearing views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_search = null;
        target.title_bar = null;
        target.mRecyclerView = null;
        target.mTvTimes = null;
        target.mTvRule = null;
        target.mBdSearchTimeView = null;

        // Detaching each listener removes the buttons' references back to the activity.
        view2131297627.setOnClickListener(null);
        view2131297627 = null;
        view2131296672.setOnClickListener(null);
        view2131296672 = null;
        view2131296407.setOnClickListener(null);
        view2131296407 = null;
    }
}
