/*
 * Connects TakeCashActivity's annotated fields to the views with matching ids under a source view,
 * which is the window's decor view by default. Clicks on take_all and takebtn are both routed to
 * the activity's single doClick, which tells them apart by comparing views. The two clickable
 * views are also kept here so unbind can remove their listeners. unbind nulls every bound field
 * and may be called only once.
 */
package com.hh.fanliwang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TakeCashActivity_ViewBinding implements Unbinder {
    private TakeCashActivity target;

    private View viewTakeAll;
    private View viewTakeBtn;

    @UiThread
    public TakeCashActivity_ViewBinding(TakeCashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TakeCashActivity_ViewBinding(final TakeCashActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception that names the field when the id is
        // missing or the view has the wrong type, so a layout mismatch shows up at bind time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        view = Utils.findRequiredView(source, R.id.take_all, "field 'takeAll' and method 'doClick'");
        target.takeAll = Utils.castView(view, R.id.take_all, "field 'takeAll'", TextView.class);
        viewTakeAll = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap on the
        // withdraw button does not start two flows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doClick(clicked);
            }
        });
        target.takeAmount = Utils.findRequiredViewAsType(source, R.id.take_amount, "field 'takeAmount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.takebtn, "field 'takeBtn' and method 'doClick'");
        target.takeBtn = Utils.castView(view, R.id.takebtn, "field 'takeBtn'", Button.class);
        viewTakeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doClick(clicked);
            }
        });
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TakeCashActivity target = this.target;
        // The target is cleared first, so a second call reaches this check and throws instead of
        // touching nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.money = null;
        target.takeAll = null;
        target.takeAmount = null;
        target.takeBtn = null;
        target.checkBox = null;

        // Detaching the listeners drops the anonymous classes' references to the activity held by
        // the views.
        viewTakeAll.setOnClickListener(null);
        viewTakeAll = null;
        viewTakeBtn.setOnClickListener(null);
        viewTakeBtn = null;
    }
}
