/*
 * Connects a SuperTicketActivity to its layout: it finds the tab bar, pager, background image,
 * title bar and network-error panel by id, assigns them to the activity's fields, and sends clicks
 * on the retry view to the activity's onClick. The single-argument constructor searches the
 * window's decor view, so the content view must already be set. unbind undoes all of this and
 * works only once.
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

public class SuperTicketActivity_ViewBinding implements Unbinder {
    private SuperTicketActivity target;

    private View view2131297616;

    @UiThread
    public SuperTicketActivity_ViewBinding(SuperTicketActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuperTicketActivity_ViewBinding(final SuperTicketActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type throws, and the quoted field name appears in the
        // message.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'mTitleView'", TitleView.class);
        target.mNetworkErrorLayout = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'mNetworkErrorLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_retry, "method 'onClick'");
        view2131297616 = view;
        // Clicks pass through a debouncing listener that filters rapid repeats.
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
        SuperTicketActivity target = this.target;
        // Nulling target before the fields are cleared means any second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mVp = null;
        target.ivBg = null;
        target.mTitleView = null;
        target.mNetworkErrorLayout = null;

        view2131297616.setOnClickListener(null);
        view2131297616 = null;
    }
}
