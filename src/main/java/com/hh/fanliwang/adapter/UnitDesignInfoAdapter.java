/*
 * Makes a list look endless: it reports Integer.MAX_VALUE rows and maps every position back into
 * the data with a modulo, so scrolling cycles through the strings. convert binds nothing, so rows
 * show their layout as inflated.
 */
package com.hh.fanliwang.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class UnitDesignInfoAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    UnitDesignInfoAdapter(@LayoutRes int layoutResId){
        super(layoutResId);
    }

    @Nullable
    @Override
    public String getItem(int position) {

        // With size 3, position 7 maps to item 1. Empty data has no item to map onto.
        if (getData().isEmpty()) {
            return null;
        }
        int realPosition = position % getData().size();

        return getData().get(realPosition);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }

    @Override
    public int getItemCount() {
        // This huge count lets the RecyclerView scroll almost without end.
        return Integer.MAX_VALUE;
    }

    @Override
    public int getItemViewType(int position) {
        // The cycle length is the header count plus the data size; it is clamped to 1 when zero so
        // the modulo never divides by zero.
        int num = getHeaderLayoutCount() + getData().size() ;
        num = num <= 0 ? 1 : num;

        int realPosition = position % num;

        return super.getItemViewType(realPosition);
    }
}
