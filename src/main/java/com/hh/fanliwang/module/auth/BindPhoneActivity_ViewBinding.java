/*
 * Connects BindPhoneActivity to its layout: the constructor finds six views in the given source
 * view, assigns them to the activity's fields and routes clicks on the back icon to onClicked.
 * unbind reverses this by clearing the fields and the click listener, and uses a null target to
 * refuse a second call.
 */
package com.hh.fanliwang.module.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevia.sdk.mdsdk.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    /**
     * Kept only so unbind can remove the listener set on the back icon.
     */
    private View backClickView;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // Without an explicit source, views are searched for in the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the field when the view is missing
        // or of another type.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        View backView = Utils.findRequiredView(source, iwangzha.com.novel.R.id.iv_back, "field 'iv_back' and method 'onClicked'");
        target.iv_back = Utils.castView(backView, iwangzha.com.novel.R.id.iv_back, "field 'iv_back'", ImageView.class);
        backClickView = backView;
        // The debouncing listener drops repeat clicks that arrive too quickly, so one tap reaches
        // onClicked once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.et_phone = Utils.findRequiredViewAsType(source, iwangzha.com.novel.R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, iwangzha.com.novel.R.id.et_code, "field 'et_code'", EditText.class);
        target.tv_get_code = Utils.findRequiredViewAsType(source, iwangzha.com.novel.R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
        target.tv_login = Utils.findRequiredViewAsType(source, iwangzha.com.novel.R.id.tv_login, "field 'tv_login'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.iv_back = null;
        target.et_phone = null;
        target.et_code = null;
        target.tv_get_code = null;
        target.tv_login = null;

        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
