/*
 * Binds DailyCheckBoxDialog's annotated fields to the views of its inflated layout and routes taps
 * on go_shoping and iv_dissmiss to the dialog's onClick. Clicks pass through
 * DebouncingOnClickListener, which drops rapid repeat taps. unbind undoes all of it by nulling the
 * fields and removing both listeners, and a second call throws IllegalStateException.
 */
package com.hh.fanliwang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;
import com.hh.fanliwang.widget.news.read_reward.ReadCoinView;

public class DailyCheckBoxDialog_ViewBinding implements Unbinder {
    /**
     * The dialog being bound; unbind sets it to null, which is how a repeat unbind is detected.
     */
    private DailyCheckBoxDialog target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View view2131296607;

    private View view2131296690;

    @UiThread
    public DailyCheckBoxDialog_ViewBinding(final DailyCheckBoxDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or has another type,
        // naming the field in the message.
        target.mTvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'mTvGold'", TextView.class);
        // One lookup serves both the mGoShoping field and its click listener.
        view = Utils.findRequiredView(source, R.id.go_shoping, "field 'mGoShoping' and method 'onClick'");
        target.mGoShoping = Utils.castView(view, R.id.go_shoping, "field 'mGoShoping'", TextView.class);
        view2131296607 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_titile, "field 'mTvAdTitle'", TextView.class);
        target.mIvAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
        target.mLayoutAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'mLayoutAd'", LinearLayout.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
        target.mReadCoinView = Utils.findRequiredViewAsType(source, R.id.read_coin_view, "field 'mReadCoinView'", ReadCoinView.class);
        target.mIvRote = Utils.findRequiredViewAsType(source, R.id.iv_rote, "field 'mIvRote'", ImageView.class);
        // iv_dissmiss has no field in the dialog; only its listener is set, and the view is kept
        // so unbind can remove it.
        view = Utils.findRequiredView(source, R.id.iv_dissmiss, "method 'onClick'");
        view2131296690 = view;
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
        DailyCheckBoxDialog target = this.target;
        // Fails fast on a second unbind instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvGold = null;
        target.mGoShoping = null;
        target.mTvAdTitle = null;
        target.mIvAd = null;
        target.mLayoutAd = null;
        target.mFrameLayout = null;
        target.mReadCoinView = null;
        target.mIvRote = null;

        // Removing the listeners stops the views from holding on to the dialog through the
        // anonymous classes.
        view2131296607.setOnClickListener(null);
        view2131296607 = null;
        view2131296690.setOnClickListener(null);
        view2131296690 = null;
    }
}
