/*
 * Connects UserAgreementActivity to its layout: the constructor finds the title, web view and
 * progress bar in the source view and routes clicks on the back icon to onClick. unbind nulls
 * those fields and the listener, and a null target marks the binding as already cleared.
 */
package com.hh.fanliwang.module.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.fanliwang.utils.XwebView;
import com.drabevia.sdk.mdsdk.R;

public class UserAgreementActivity_ViewBinding implements Unbinder {
    private UserAgreementActivity target;

    private View backClickView;

    @UiThread
    public UserAgreementActivity_ViewBinding(UserAgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, com.hh.fanliwang.R.id.webview, "field 'webview'", XwebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
        // The back icon is not stored on the activity; this binding keeps it only so unbind can
        // remove its click listener.
        View backView = Utils.findRequiredView(source, iwangzha.com.novel.R.id.iv_back, "method 'onClick'");
        backClickView = backView;
        // Debounced, so quick repeat taps produce one call to onClick.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserAgreementActivity target = this.target;
        // Throws on a second call because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.webview = null;
        target.mProgressBar = null;

        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
