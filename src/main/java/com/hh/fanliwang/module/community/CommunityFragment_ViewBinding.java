/*
 * Binds CommunityFragment's pager, tab strip, title bar, marquee and error layout, and routes
 * tv_error_retry clicks to its onClick through a DebouncingOnClickListener. unbind clears the
 * fields and the listener, and throws if it is called twice.
 */
package com.hh.fanliwang.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.hh.fanliwang.R;
import com.hh.fanliwang.widget.ImageMarqueeView;

public class CommunityFragment_ViewBinding implements Unbinder {
    private CommunityFragment target;
    /**
     * Holds the retry view so unbind can detach its listener, which captures the fragment.
     */
    private View view2131297616;

    @UiThread
    public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
        this.target = target;

        target.mNetworkErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_network_error, "field 'mNetworkErrorLayout'", LinearLayout.class);
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", FrameLayout.class);
        target.tab_indicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'tab_indicator'", SlidingTabLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.mPager, "field 'mPager'", ViewPager.class);
        // The marquee_view id is bound to mMarqueeLayout, the container the fragment hides when
        // the notice list is null.
        target.mMarqueeLayout = Utils.findRequiredViewAsType(source,R.id.marquee_view,"field 'mMarqueeLayout'",FrameLayout.class);
        target.mMarqueeView = Utils.findRequiredViewAsType(source,R.id.hot_marquee,"field 'mMarqueeView'",ImageMarqueeView.class);

        // The fragment's onClick checks this same id again, so this lookup and that check must
        // change together.
        view2131297616 = Utils.findRequiredView(source, R.id.tv_error_retry, "method 'onClick'");
        view2131297616.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first is what makes a second unbind throw.
        this.target = null;

        target.mNetworkErrorLayout = null;
        target.title_bar = null;
        target.tab_indicator = null;
        target.mPager = null;
        target.mMarqueeLayout = null;
        target.mMarqueeView = null;

        view2131297616.setOnClickListener(null);
        view2131297616 = null;
    }
}
