/*
 * Binds RecommendNewsActivity's annotated view fields and click handlers by looking up ids in a
 * root view, and clears them all again in unbind. Both the back and search icons go to the
 * activity's onClick through debouncing listeners. The binding can be cleared only once, and a
 * second unbind throws.
 */
package com.hh.fanliwang.module.events;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.hh.fanliwang.R;

public class RecommendNewsActivity_ViewBinding implements Unbinder {
    private RecommendNewsActivity target;

    private View mIvTitleRightView;
    private View backView;

    @UiThread
    public RecommendNewsActivity_ViewBinding(RecommendNewsActivity mActivity) {
        // With no root given, views are looked up from the window's decor view.
        this(mActivity, mActivity.getWindow().getDecorView());
    }

    @UiThread
    public RecommendNewsActivity_ViewBinding(final RecommendNewsActivity mActivity, View mView) {
        this.target = mActivity;

        mActivity.mTabLayout = Utils
                .findRequiredViewAsType(mView, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        mActivity.mVp = Utils.findRequiredViewAsType(mView, R.id.vp, "field 'mVp'", ViewPager.class);
        mActivity.title_bar = Utils.findRequiredViewAsType(mView, R.id.title_bar, "field 'title_bar'", FrameLayout.class);
        mActivity.mTvTitle = Utils.findRequiredViewAsType(mView, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // A single lookup serves both the field and the click listener, and the view is kept so
        // unbind can detach the listener.
        View view = Utils.findRequiredView(mView, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onClick'");
        mActivity.mIvTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
        mIvTitleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                mActivity.onClick(p0);
            }
        });

        // The back icon has no field; only its click listener is bound.
        backView = Utils.findRequiredView(mView, R.id.iv_back, "method 'onClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                mActivity.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendNewsActivity mActivity = this.target;
        if (mActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so any later unbind fails at the null check.
        this.target = null;

        mActivity.mTabLayout = null;
        mActivity.mVp = null;
        mActivity.title_bar = null;
        mActivity.mTvTitle = null;
        mActivity.mIvTitleRight = null;

        // Listeners are removed so the views stop referring to the activity after unbinding.
        mIvTitleRightView.setOnClickListener(null);
        mIvTitleRightView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
