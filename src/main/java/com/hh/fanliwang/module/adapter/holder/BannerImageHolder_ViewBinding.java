/*
 * Attaches a BannerImageHolder to its layout by finding the ImageView with id iv and storing it in
 * the holder. It fails fast when that view is absent or of another type. unbind nulls the field
 * once; calling it again throws IllegalStateException.
 */
package com.hh.fanliwang.module.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class BannerImageHolder_ViewBinding implements Unbinder {
    private BannerImageHolder target;

    @UiThread
    public BannerImageHolder_ViewBinding(BannerImageHolder target, View source) {
        this.target = target;

        target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BannerImageHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIv = null;
    }
}
