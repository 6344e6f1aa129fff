/*
 * Assigns SuperWelfareActivity's annotated view fields from its layout and connects the sign
 * button's click to doClick. The constructor looks up each required id under the given root view
 * and fails if a view is missing or has the wrong type. unbind sets those fields to null and
 * removes the click listener. It works only once, because the second call finds target already
 * cleared and throws.
 */
package com.hh.fanliwang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.view.RadialGradientView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SuperWelfareActivity_ViewBinding implements Unbinder {
    private SuperWelfareActivity target;

    /**
     * Kept so unbind can remove the click listener installed on the sign button.
     */
    private View signButtonView;

    @UiThread
    public SuperWelfareActivity_ViewBinding(SuperWelfareActivity target) {
        // Uses the window's decor view as the search root for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuperWelfareActivity_ViewBinding(SuperWelfareActivity target, View source) {
        this.target = target;

        View view;
        target.cardviews = Utils.findRequiredViewAsType(source, R.id.cardviews, "field '" +
                "cardviews'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
                Toolbar.class);
        target.tasks = Utils.findRequiredViewAsType(source, R.id.tasklist, "field 'tasks'",
                RecyclerView.class);
        target.activities = Utils.findRequiredViewAsType(source, R.id.activity_list, "field " +
                "'activities'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.signbtn, "field 'sign' and method 'doClick'");
        target.sign = Utils.castView(view, R.id.signbtn, "field 'sign'", RadialGradientView
                .class);
        signButtonView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before passing the click to
        // the activity's doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestScrollView,
                "field 'nestedScrollView'", NestedScrollView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id
                        .smartrefreshlayout, "field 'smartRefreshLayout'",
                SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuperWelfareActivity target = this.target;
        // The first unbind sets target to null, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardviews = null;
        target.toolbar = null;
        target.tasks = null;
        target.activities = null;
        target.sign = null;
        target.nestedScrollView = null;
        target.smartRefreshLayout = null;

        signButtonView.setOnClickListener(null);
        signButtonView = null;
    }
}
