// Stand-in for the ms banner library's Banner (com.ms.banner), written from this app's callers.
package com.ms.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.holder.HolderCreator;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.Collections;
import java.util.List;

/**
 * A ViewPager of pages made by holders from a list of data, turning to the next page every delay
 * while auto-play is on, with a row of dots (banner style 1) and a click listener told the page.
 */
public class Banner extends FrameLayout {
    private final SwitchablePager mPager;
    private final LinearLayout mIndicator;
    private List<?> mDatas = Collections.emptyList();
    private HolderCreator mCreator;
    private boolean mAutoPlay = true;
    private boolean mPlaying;
    private int mDelayTime = 2000;
    private OnBannerClickListener mClickListener;
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mDatas.size() > 1) {
                // From the last page this turns back to the first, which ViewPager animates across
                // all the pages. The library's banner loops by default, moving forward from the
                // last page to the first.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mDatas.size());
            }
            postDelayed(this, mDelayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPager = new SwitchablePager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setVisibility(GONE);
        int margin = dp(8);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.setMargins(margin, margin, margin, margin);
        addView(mIndicator, lp);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** 1 shows a dot per page; 0 shows no indicator. */
    public Banner setBannerStyle(int bannerStyle) {
        // Only the dot style is drawn here; the library's other styles, such as page numbers or
        // titles, show no indicator.
        mIndicator.setVisibility(bannerStyle == 1 ? VISIBLE : GONE);
        return this;
    }

    /** Where the dots sit along the bottom: 5 left, 7 right, anything else (6, Gravity.CENTER) centred. */
    public Banner setIndicatorGravity(int type) {
        LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | (type == 5 ? Gravity.LEFT : type == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        mIndicator.setLayoutParams(lp);
        return this;
    }

    public Banner setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    /** Whether a finger can turn the pages. */
    public Banner setViewPagerIsScroll(boolean scrollable) {
        mPager.mScrollable = scrollable;
        return this;
    }

    /** Animates page turns with a new instance of this transformer class. */
    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            mPager.setPageTransformer(true, transformer.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + transformer, e);
        }
        return this;
    }

    public Banner setPages(List<?> datas, HolderCreator creator) {
        mDatas = datas == null ? Collections.emptyList() : datas;
        mCreator = creator;
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        mClickListener = listener;
        return this;
    }

    /** Shows the pages given to setPages from the first one and starts auto-play if it is on. */
    public Banner start() {
        mIndicator.removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.setMargins(dp(3), 0, dp(3), 0);
            mIndicator.addView(dot, lp);
        }
        mPager.setAdapter(new PageAdapter());
        showDot(0);
        if (mAutoPlay) {
            startAutoPlay();
        }
        return this;
    }

    /**
     * Auto-play keeps running while a finger is on the pager here, while the library's banner
     * pauses it on touch and resumes on release.
     */
    public void startAutoPlay() {
        mPlaying = true;
        removeCallbacks(mTurn);
        postDelayed(mTurn, mDelayTime);
    }

    public void stopAutoPlay() {
        mPlaying = false;
        removeCallbacks(mTurn);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPlaying) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }

    private void showDot(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDatas.size();
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BannerViewHolder holder = mCreator.createViewHolder();
            View view = holder.createView(getContext());
            holder.onBind(getContext(), position, mDatas.get(position));
            view.setOnClickListener(v -> {
                if (mClickListener != null) {
                    mClickListener.onBannerClick(position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private static class SwitchablePager extends ViewPager {
        boolean mScrollable = true;

        SwitchablePager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return mScrollable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return mScrollable && super.onTouchEvent(ev);
        }
    }
}
