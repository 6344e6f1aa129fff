/*
 * Looks up every view a CommodityHolder binds and assigns it to the matching holder field, then
 * clears them on unbind. The constructor resolves each id against the row layout. Every lookup
 * except the separator line also checks the view's class, and a missing or mistyped view throws at
 * construction. unbind releases the holder reference first, so a second call finds it null and
 * throws.
 */
package com.hh.fanliwang.module.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.fanliwang.R;

public class CommodityHolder_ViewBinding implements Unbinder {
    private CommodityHolder target;

    @UiThread
    public CommodityHolder_ViewBinding(CommodityHolder target, View source) {
        this.target = target;

        // The separator is kept as a plain View, so no type check is needed.
        target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
        target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mLlTicket = Utils.findRequiredViewAsType(source, R.id.layout_ticket, "field 'mLlTicket'", LinearLayout.class);
        target.mTvTicket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'mTvTicket'", TextView.class);
        target.mTvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
        target.mTvPriceInfo = Utils.findRequiredViewAsType(source, R.id.tv_price_info, "field 'mTvPriceInfo'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_number, "field 'mTvNum'", TextView.class);
        target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommodityHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means any later unbind fails immediately instead of
        // repeating work.
        this.target = null;

        target.mLine = null;
        target.mIv = null;
        target.mTvTitle = null;
        target.mLlTicket = null;
        target.mTvTicket = null;
        target.mTvProfit = null;
        target.mTvPriceInfo = null;
        target.mTvNum = null;
        target.mTvShare = null;
    }
}
