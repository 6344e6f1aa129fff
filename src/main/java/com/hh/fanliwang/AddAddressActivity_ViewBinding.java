/*
 * Connects AddAddressActivity's three annotated fields to views found by id under a source view,
 * and routes their clicks to the activity's doClick. The constructor fills the fields and attaches
 * the listeners, keeping each clicked view in its own field. unbind later undoes both and may run
 * only once.
 */
package com.hh.fanliwang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View view2131230966;

  private View view2131231088;

  private View view2131230827;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // When only the activity is given, the window's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source tree, and castView throws if
    // the view is not a TextView; both name the field in the message.
    view = Utils.findRequiredView(source, R.id.location, "field 'locationText' and method 'doClick'");
    target.locationText = Utils.castView(view, R.id.location, "field 'locationText'", TextView.class);
    // The view is kept so that unbind can detach the listener without searching for it again.
    view2131230966 = view;
    // Each listener passes the clicked view itself, which doClick then compares with the bound
    // fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'doClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    view2131231088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'doClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    view2131230827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationText = null;
    target.save = null;
    target.close = null;

    view2131230966.setOnClickListener(null);
    view2131230966 = null;
    view2131231088.setOnClickListener(null);
    view2131231088 = null;
    view2131230827.setOnClickListener(null);
    view2131230827 = null;
  }
}
