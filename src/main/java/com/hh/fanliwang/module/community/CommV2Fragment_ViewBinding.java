/*
 * The constructor fills seven fragment fields from the inflated layout and hooks one click
 * listener. unbind nulls those fields, detaches the listener and throws on a second call, so each
 * binding can be released only once.
 */
package com.hh.fanliwang.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;
import com.hh.fanliwang.widget.ImageMarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds CommV2Fragment's views and forwards go_refresh clicks to its onClick.
 */
public class CommV2Fragment_ViewBinding  implements Unbinder {
    private CommV2Fragment target;

    /**
     * Kept so unbind can remove the click listener; otherwise the view would keep referencing the
     * fragment through the listener's closure.
     */
    private View view2131297616;

    @UiThread
    public CommV2Fragment_ViewBinding(final CommV2Fragment target, View source) {
        this.target = target;

        target.mNetworkErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_network_error, "field 'mNetworkErrorLayout'", LinearLayout.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
        // The title_bar view is bound to the field mStatusBar, so the layout name and the field
        // name differ.
        target.mStatusBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mStatusBar'", FrameLayout.class);
        target.mMarqueeLayout = Utils.findRequiredViewAsType(source,R.id.marquee_layout,"field 'mMarqueeLayout'",FrameLayout.class);
        target.mMarqueeView = Utils.findRequiredViewAsType(source,R.id.hot_marquee,"field 'mMarqueeView'",ImageMarqueeView.class);
        target.mRvInfo = Utils.findRequiredViewAsType(source,R.id.rv_info,"field 'mRvInfo'",RecyclerView.class);
        target.mFrameLayout1 = Utils.findRequiredViewAsType(source,R.id.frame_layout1,"field 'mFrameLayout1'",FrameLayout.class);

        view2131297616 = Utils.findRequiredView(source, R.id.go_refresh, "method 'onClick'");
        // ButterKnife's DebouncingOnClickListener drops further clicks until its posted re-enable
        // runs on the main thread, so a double tap reaches onClick once.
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
        CommV2Fragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call hit the exception above.
        this.target = null;

        target.mNetworkErrorLayout = null;
        target.refresh_layout = null;
        target.mStatusBar = null;
        target.mMarqueeLayout = null;
        target.mMarqueeView = null;
        target.mRvInfo = null;
        target.mFrameLayout1 = null;

        // The listener is removed before the field is cleared, because the listener still holds
        // the fragment.
        view2131297616.setOnClickListener(null);
        view2131297616 = null;
    }
}
