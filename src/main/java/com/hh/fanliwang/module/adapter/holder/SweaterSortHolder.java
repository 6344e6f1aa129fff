/*
 * Renders a sort bar of radio buttons and turns taps into sort requests, sent through the
 * inherited mListener as a position plus a code string. The first two buttons report 0 with "0"
 * and 1 with "1", and reset the price button's arrow. The price button flips between two
 * directions on each tap, tracked in isIconDown. The bound String item is not read by this holder.
 */
package com.hh.fanliwang.module.adapter.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.hh.fanliwang.R;
import com.hh.fanliwang.module.adapter.VBaseHolder;

public class SweaterSortHolder extends VBaseHolder<String> {

    @BindView(R.id.radio_group)
    RadioGroup mGroup;
    @BindView(R.id.radio3)
    RadioButton mPriceBtn;
    /**
     * True after a tap that showed the radio_down arrow, so the next price tap shows radio_up and
     * reports the other direction.
     */
    private boolean isIconDown;

    public SweaterSortHolder(View view) {
        super(view);
    }

    @Override
    public void setData(int position, String item) {
        super.setData(position, item);
    }

    @Override
    public void init() {
        super.init();
        // This fires only when the checked button changes, so repeated taps on an already checked
        // radio3 would never reach it; the price button therefore has its own click listener
        // below.
        mGroup.setOnCheckedChangeListener((group, checkedId) -> {
            Drawable selector = mContext.getResources().getDrawable(R.drawable.radio_normal);
            switch (checkedId) {
                case R.id.radio1:
                    mListener.onItemClick(mView, 0, "0");
                    // Switching to another sort puts the neutral radio_normal arrow back on the
                    // price button and clears isIconDown, so the next price tap starts from the
                    // down state.
                    mPriceBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, selector, null);
                    isIconDown = false;
                    break;
                case R.id.radio2:
                    mListener.onItemClick(mView, 1, "1");
                    mPriceBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, selector, null);
                    isIconDown = false;
                    break;
                default:
                    break;
            }
        });

        mPriceBtn.setOnClickListener(v -> {
            switch (v.getId()) {
                case R.id.radio3:
                    Drawable selector = null;
                    // Trace from a fresh holder: the first tap shows radio_down, reports 2 with
                    // "3" and sets isIconDown true; the second shows radio_up and reports 3 with
                    // "2"; the third goes back to 2 with "3".
                    if (!isIconDown) {
                        selector = mContext.getResources().getDrawable(R.drawable.radio_down);
                        mPriceBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, selector, null);
                        mListener.onItemClick(mView, 2, "3");
                    }else {
                        selector = mContext.getResources().getDrawable(R.drawable.radio_up);
                        mPriceBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, selector, null);
                        mListener.onItemClick(mView, 3, "2");
                    }
                    isIconDown = !isIconDown;
                    break;
                default:
                    break;
            }
        });
    }
}
