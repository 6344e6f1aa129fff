package com.hh.fanliwang.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

/**
 * Spacing of the sideways poster list that CardScaleHelper pages: 10 dp on each side of a card,
 * and 15% of the screen before the first and after the last, so they can rest in the middle.
 */
public class ShareAppItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = SizeUtils.dp2px(10);
        int edge = (int) (ScreenUtils.getScreenWidth() * 0.15f);
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.left = position == 0 ? edge : space;
        outRect.right = position == count - 1 ? edge : space;
    }
}
