/*
 * Binding for the test screen's text view. The constructors find the required view in the given
 * root, which defaults to the window's decor view, and assign it to the activity's field. unbind
 * clears both that field and the stored target, so a second unbind throws.
 */
package com.hh.fanliwang.module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class TestYYCActivity_ViewBinding implements Unbinder {
  private TestYYCActivity target;

  @UiThread
  public TestYYCActivity_ViewBinding(TestYYCActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestYYCActivity_ViewBinding(TestYYCActivity target, View source) {
    this.target = target;

    target.mTVSongti = Utils.findRequiredViewAsType(source, R.id.tv_songti, "field 'mTVSongti'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestYYCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVSongti = null;
  }
}
