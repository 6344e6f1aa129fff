/*
 * Tracks the horizontal scroll of a card gallery RecyclerView and shrinks the cards beside the
 * centered one. attachToRecyclerView registers a scroll listener, posts the page-width setup and
 * attaches a CardLinearSnapHelper. Each horizontal scroll adds dx to a running offset, recomputes
 * the current page from it, and rescales the current and adjacent cards. When scrolling stops, the
 * listener reports the page and tells the snap helper to skip snapping at the first or last page's
 * offset.
 */
package com.hh.fanliwang.widget;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

public class CardScaleHelper {
    private RecyclerView mRecyclerView;

    /**
     * Running sum of dx since attach, so it assumes the list starts at offset 0.
     */
    private int mCurrentItemOffset;

    private int mCurrentItemPos;
    //gallery每个item的页面宽度
    private int mOnePageWidth;
    private ItemPosition mListner;

    //缩放系数
    private float mScale = 0.9f;

    private CardLinearSnapHelper mLinearSnapHelper = new CardLinearSnapHelper();

    public void attachToRecyclerView(final RecyclerView recyclerView, ItemPosition listner) {
        mRecyclerView = recyclerView;
        mListner = listner;
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停止滚动
                    if (mListner != null)
                        mListner.onItemPositionListener(mCurrentItemPos);

                    // With a 700px page and 5 items, the last page sits at 2800; at offset 0 or
                    // 2800 the snap helper adds no further distance.
                    mLinearSnapHelper.mNoNeedToScroll = mCurrentItemOffset == 0 || mCurrentItemOffset ==
                            getDestItemOffset(recyclerView.getAdapter().getItemCount() - 1);
                } else {//正在滚动或飞滚
                    mLinearSnapHelper.mNoNeedToScroll = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dx != 0) {
                    //累加
                    mCurrentItemOffset += dx;
                    Log.d("htl", String.format("dx=%s, dy=%s, mScrolledX=%s", dx, dy, mCurrentItemOffset));
                    computeCurrentItemPos();
                    onScrolledChangedCallback();

                }
            }
        });

        initWidth();

        mLinearSnapHelper.attachToRecyclerView(recyclerView);
    }

    private void initWidth() {
        mRecyclerView.post(() -> {
            // Page width is 70% of the screen plus 20dp; until this runs it is 0 and
            // computeCurrentItemPos returns early.
            mOnePageWidth = (int) (ScreenUtils.getScreenWidth() * 0.7) + SizeUtils.dp2px(20);
            // Starts the gallery on item 1; the onScrolled calls that follow update the offset and
            // the page.
            mRecyclerView.smoothScrollToPosition(1);
            onScrolledChangedCallback();
        });
    }

    public void setCurrentItemPos(int currentItemPos) {
        this.mCurrentItemPos = currentItemPos;
    }

    public int getCurrentItemPos() {
        return mCurrentItemPos;
    }

    private int getDestItemOffset(int destPos) {
        return mOnePageWidth * destPos;
    }

    private void computeCurrentItemPos() {
        if (mOnePageWidth <= 0) return;
        boolean pageChanged = false;
        //滑过去一个item的1/2，就记一次
        if (Math.abs(mCurrentItemOffset - mCurrentItemPos * mOnePageWidth) >= mOnePageWidth / 2) {
            pageChanged = true;
        }

        if (pageChanged) {
            int previousPos = mCurrentItemPos;
            //当前item
            boolean pastHalf = mCurrentItemOffset % mOnePageWidth > mOnePageWidth * 0.5;
            // Offset 450 gives 450 % 800 = 450, which is past half, so the page becomes 0 + 1 = 1.
            // At exactly 400 the threshold above is met but pastHalf is false, so the page stays
            // 0.
            mCurrentItemPos = mCurrentItemOffset / mOnePageWidth + (pastHalf ? 1 : 0);
            Log.d("htl", String.format("=======onCurrentItemPos Changed======= mOnePageWidth=%S,tempPos=%s, mCurrentItemPos=%s",
                    mOnePageWidth, previousPos, mCurrentItemPos));

        }
    }


    private void onScrolledChangedCallback() {
        Log.d("htl", String.format("--------------mCurrentItemOffset=%s, mCurrentItemPos=%s, mOnePageWidth=%s",
                mCurrentItemOffset, mCurrentItemPos, mOnePageWidth));
        int offset = mCurrentItemOffset - mCurrentItemPos * mOnePageWidth;
        // Fraction of a page scrolled away from the current page, floored at 0.0001: page 1 at
        // offset 1000 with an 800px page gives 200 / 800 = 0.25.
        float percent = (float) Math.max(Math.abs(offset) * 1.0 / mOnePageWidth, 0.0001);
        Log.d("htl", String.format("offset=%s, percent=%s, mCurrentItemPos=%s", offset, percent, mCurrentItemPos));

        View leftView = null;
        View currentView = null;
        View rightView = null;
        // Neighbours are looked up only within adapter bounds; views that are not laid out come
        // back null and are skipped.
        if (mCurrentItemPos > 0) {
            leftView = mRecyclerView.getLayoutManager().findViewByPosition(mCurrentItemPos - 1);
        }

        currentView = mRecyclerView.getLayoutManager().findViewByPosition(mCurrentItemPos);

        if (mCurrentItemPos < mRecyclerView.getAdapter().getItemCount() - 1) {
            rightView = mRecyclerView.getLayoutManager().findViewByPosition(mCurrentItemPos + 1);
        }

        if (leftView != null) {
            // y = (1 - mScale)x + mScale
            leftView.setScaleY((1 - mScale) * percent + mScale);
            Log.d("htl", String.format("leftScale=%s", (1 - mScale) * percent + mScale));
        }
        // With mScale 0.9 and percent 0.25, the current card scales to 0.975 and its neighbours to
        // 0.925; the two meet at 0.95 halfway.
        if (currentView != null) {
            // y = (mScale - 1)x + 1
            currentView.setScaleY((mScale - 1) * percent + 1);
            Log.d("htl", String.format("currentView=%s", (mScale - 1) * percent + 1));
        }
        if (rightView != null) {
            // y = (1 - mScale)x + mScale
            rightView.setScaleY((1 - mScale) * percent + mScale);
            Log.d("htl", String.format("rightView=%s", (1 - mScale) * percent + mScale));
        }
    }


    //设置缩放系数
    public void setScale(float scale) {
        mScale = scale;
    }

    /**
     * Receives mCurrentItemPos each time scrolling becomes idle.
     */
    public interface ItemPosition {
        void onItemPositionListener(int position);
    }


}
