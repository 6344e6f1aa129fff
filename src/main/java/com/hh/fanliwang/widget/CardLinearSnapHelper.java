/*
 * Pager snap helper whose snapping can be switched off: while mNoNeedToScroll is true,
 * calculateDistanceToFinalSnap returns a zero distance.
 */
package com.hh.fanliwang.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

public class CardLinearSnapHelper extends PagerSnapHelper {

    //标记RecyclerView是否应滚动
    public boolean mNoNeedToScroll = false;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        Log.d("htl", "calculateDistanceToFinalSnap: "+mNoNeedToScroll);
        // CardScaleHelper sets this when scrolling stops at the first or last page's offset.
        if (mNoNeedToScroll) {
            return new int[]{0, 0};
        } else {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
    }
}
