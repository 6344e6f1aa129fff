/*
 * Binds a TimeTabActivity: the constructor resolves the tab bar, pager, image, title bar and
 * network-error panel by id into the activity's fields and hooks the retry view's clicks to
 * onClick, and unbind clears the fields and the listener. The one-argument constructor binds
 * through the decor view, so the content view must be set first.
 */
package com.hh.fanliwang.module.taocoupon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.hh.fanliwang.R;
import com.hh.fanliwang.widget.TitleView;

public class TimeTabActivity_ViewBinding implements Unbinder {
    private TimeTabActivity target;

    private View view2131297616;

    @UiThread
    public TimeTabActivity_ViewBinding(TimeTabActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TimeTabActivity_ViewBinding(final TimeTabActivity target, View source) {
        this.target = target;

        View view;
        // A lookup fails with an exception naming the quoted field when the id is missing or the
        // view has the wrong type.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIv'", ImageView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'mTitleView'", TitleView.class);
        target.mNetworkErrorLayout = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'mNetworkErrorLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_retry, "method 'onClick'");
        view2131297616 = view;
        // Quick repeated taps are filtered by the debouncing listener before onClick.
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
        TimeTabActivity target = this.target;
        // target is cleared first, so a repeated unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mVp = null;
        target.mIv = null;
        target.mTitleView = null;
        target.mNetworkErrorLayout = null;

        // The listener is removed before the reference is dropped, so the retry view no longer
        // holds the activity through it.
        view2131297616.setOnClickListener(null);
        view2131297616 = null;
    }
}
