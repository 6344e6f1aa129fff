/*
 * Wires LoginTypeActivity to its layout. It looks up the two login buttons, the registration
 * button and the toolbar, and stores them in the activity's fields. It sends clicks on all three
 * buttons to the activity's doClick. unbind reverses this wiring and may be called only once.
 */
package com.hh.fanliwang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginTypeActivity_ViewBinding implements Unbinder {
    private LoginTypeActivity target;

    /**
     * Kept so unbind can detach the click listeners even after the activity's fields have been
     * nulled.
     */
    private View loginPassClickView;
    private View regBtnClickView;
    private View loginWechatClickView;

    @UiThread
    public LoginTypeActivity_ViewBinding(LoginTypeActivity target) {
        // Binds against the whole window, so the views are found anywhere in the layout set by
        // setContentView, which must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginTypeActivity_ViewBinding(final LoginTypeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description text is
        // what appears in that error.
        view = Utils.findRequiredView(source, R.id.login_pass_btn, "field 'loginPass' and method 'doClick'");
        target.loginPass = Utils.castView(view, R.id.login_pass_btn, "field 'loginPass'", Button.class);
        loginPassClickView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the first one is
        // handled, so one fast double tap cannot start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reg_btn, "field 'regBtn' and method 'doClick'");
        target.regBtn = Utils.castView(view, R.id.reg_btn, "field 'regBtn'", Button.class);
        regBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_by_wechat, "field 'loginWechat' and method 'doClick'");
        target.loginWechat = Utils.castView(view, R.id.login_by_wechat, "field 'loginWechat'", Button.class);
        loginWechatClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        // The toolbar has no click binding here; the activity sets its navigation listener itself.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginTypeActivity target = this.target;
        // A second unbind fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginPass = null;
        target.regBtn = null;
        target.loginWechat = null;
        target.toolbar = null;

        // Listeners are removed so the views no longer hold references back to the activity.
        loginPassClickView.setOnClickListener(null);
        loginPassClickView = null;
        regBtnClickView.setOnClickListener(null);
        regBtnClickView = null;
        loginWechatClickView.setOnClickListener(null);
        loginWechatClickView = null;
    }
}
