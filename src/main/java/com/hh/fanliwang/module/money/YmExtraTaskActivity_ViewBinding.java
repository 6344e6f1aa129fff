/*
 * Wires `YmExtraTaskActivity` to its layout: it looks up the title text, the task list and the
 * back button under a root view, and clears them again in `unbind`. The one-argument constructor
 * uses the window's decor view as that root. Each required lookup fails if the view is missing or
 * has the wrong type. The back button's clicks pass through a `DebouncingOnClickListener` to
 * `target.onClick`.
 */
package com.hh.fanliwang.module.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevia.sdk.mdsdk.R;

public class YmExtraTaskActivity_ViewBinding implements Unbinder {
    private YmExtraTaskActivity target;

    /**
     * Kept only so that `unbind` can detach the click listener from the back button.
     */
    private View view2131296672;

    @UiThread
    public YmExtraTaskActivity_ViewBinding(YmExtraTaskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YmExtraTaskActivity_ViewBinding(final YmExtraTaskActivity target, View source) {
        this.target = target;

        View view;
        // Fields are assigned before the listener is attached, so a click always finds the views
        // already set.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRvExtraTask = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.list_extra_task, "field 'mRvExtraTask'", RecyclerView.class);
        view = Utils.findRequiredView(source, iwangzha.com.novel.R.id.iv_back, "method 'onClick'");
        view2131296672 = view;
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
        YmExtraTaskActivity target = this.target;
        // `unbind` works once: the first call nulls `target`, and any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRvExtraTask = null;

        // Removing the listener stops the view from holding a reference back to the activity.
        view2131296672.setOnClickListener(null);
        view2131296672 = null;
    }
}
