// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout), written from this app's callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

/**
 * Hosts a content view with a header above it and a footer below it. Pulling the content down (or
 * autoRefresh()) refreshes, pulling it up or scrolling it to its end loads more; the listeners are
 * told, and finishRefresh()/finishLoadMore() put the content back. Children that are RefreshHeaders
 * or ClassicsFooters serve as header and footer; the others are content.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mHeader;
    private ClassicsFooter mFooter;
    private View mContent;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;
    private boolean mNoMoreData;
    private int mSpinner;
    private float mDownY;
    private boolean mDragging;
    private final int mTouchSlop;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnLoadmoreListener mLoadmoreListener;
    private SimpleMultiPurposeListener mMultiListener;
    private ScrollBoundaryDeciderAdapter mBoundaryDecider;
    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = this::autoLoadMoreIfAtEnd;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RefreshHeader) {
            mHeader = (RefreshHeader) child;
        } else if (child instanceof ClassicsFooter) {
            mFooter = (ClassicsFooter) child;
        } else if (mContent == null && !isEdge(child)) {
            mContent = child;
        }
    }

    /** Adds the default header and footer where the layout gave none. */
    private void findParts() {
        if (mHeader == null && sHeaderCreator != null) {
            mHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
            addView(mHeader.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mFooter == null && sFooterCreator != null) {
            addView(sFooterCreator.createRefreshFooter(getContext(), this),
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mFooter != null) {
            mFooter.show(mState, mNoMoreData);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if ((mHeader == null && sHeaderCreator != null) || (mFooter == null && sFooterCreator != null)) {
            findParts();
        }
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (isEdge(child)) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                contentWidth = Math.max(contentWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int h = child.getMeasuredHeight();
            if (mHeader != null && child == mHeader.getView()) {
                child.layout(left, top - h, left + child.getMeasuredWidth(), top);
            } else if (child == mFooter) {
                child.layout(left, bottom, left + child.getMeasuredWidth(), bottom + h);
            } else {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                child.layout(left + lp.leftMargin, top + lp.topMargin, left + lp.leftMargin + child.getMeasuredWidth(),
                        top + lp.topMargin + h);
            }
            child.setTranslationY(mSpinner);
        }
    }

    /** Children take margins, as the content's margins in the app's layouts say. */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    private boolean isEdge(View child) {
        return child == mFooter || (mHeader != null && child == mHeader.getView());
    }

    private int headerHeight() {
        return mHeader == null ? 0 : mHeader.getView().getHeight();
    }

    /** Moves the content (and header and footer with it) by offset pixels, positive downwards. */
    private void moveSpinner(int offset, boolean dragging) {
        // Offsets take effect at once, with no animation, unlike the library, which animates the
        // content to and from its resting place.
        mSpinner = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        int height = headerHeight();
        if (mMultiListener != null && offset >= 0 && mHeader != null) {
            mMultiListener.onHeaderMoving(mHeader, dragging, height == 0 ? 0 : offset / (float) height, offset, height, height);
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.show(state, mNoMoreData);
        }
        if (mMultiListener != null) {
            mMultiListener.onStateChanged(this, old, state);
        }
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData && (mLoadMoreListener != null || mLoadmoreListener != null);
    }

    private void startRefresh(boolean notify) {
        setState(RefreshState.Refreshing);
        moveSpinner(headerHeight(), false);
        if (notify) {
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
            if (mMultiListener != null) {
                mMultiListener.onRefresh(this);
            }
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        moveSpinner(mFooter == null ? 0 : -mFooter.getHeight(), false);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    private void reset() {
        moveSpinner(0, false);
        setState(RefreshState.None);
    }

    private void autoLoadMoreIfAtEnd() {
        if (mEnableAutoLoadMore && mState == RefreshState.None && mContent != null && canLoadMore()
                && mContent.canScrollVertically(-1) && !mContent.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return trackDrag(e);
    }

    /** Starts a drag once the finger moves past the touch slop where the content cannot scroll further. */
    private boolean trackDrag(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = e.getY();
            mDragging = false;
        } else if (!mDragging && e.getActionMasked() == MotionEvent.ACTION_MOVE && mState == RefreshState.None && mContent != null) {
            float dy = e.getY() - mDownY;
            MotionEvent inContent = MotionEvent.obtain(e);
            inContent.offsetLocation(-mContent.getLeft(), -mContent.getTop());
            if (dy > mTouchSlop && mEnableRefresh) {
                if (mBoundaryDecider != null) mBoundaryDecider.mActionEvent = inContent;
                mDragging = mBoundaryDecider != null ? mBoundaryDecider.canRefresh(mContent) : SmartUtil.canRefresh(mContent, inContent);
            } else if (dy < -mTouchSlop && canLoadMore()) {
                mDragging = SmartUtil.canLoadMore(mContent, inContent);
            }
            inContent.recycle();
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!trackDrag(e)) {
            return e.getActionMasked() == MotionEvent.ACTION_DOWN && mState == RefreshState.None;
        }
        // The content follows half the finger's distance in a straight line; the library damps the
        // pull more the further it goes past the header.
        int offset = (int) ((e.getY() - mDownY) / 2);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                offset = Math.max(-getHeight(), Math.min(getHeight(), offset));
                setState(offset >= 0 ? RefreshState.PullDownToRefresh : RefreshState.PullUpToLoad);
                moveSpinner(offset, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                int header = headerHeight();
                if (mState == RefreshState.PullDownToRefresh && mHeader instanceof TwoLevelHeader
                        && ((TwoLevelHeader) mHeader).reached(mSpinner, header)) {
                    ((TwoLevelHeader) mHeader).openTwoLevel(true);
                } else if (mState == RefreshState.PullDownToRefresh && mSpinner >= Math.max(header, mTouchSlop)) {
                    startRefresh(true);
                } else if (mState == RefreshState.PullUpToLoad && -mSpinner >= (mFooter == null ? mTouchSlop : mFooter.getHeight())) {
                    startLoadMore();
                } else {
                    reset();
                }
                return true;
            default:
                return true;
        }
    }

    /** Opens the content all the way down for a TwoLevelHeader, or closes it again. */
    public void setTwoLevel(boolean open) {
        if (open) {
            setState(RefreshState.TwoLevel);
            moveSpinner(getHeight(), false);
        } else {
            reset();
        }
    }

    public void autoRefresh() {
        if (mEnableRefresh && mState == RefreshState.None) {
            post(() -> {
                if (mState == RefreshState.None) {
                    startRefresh(true);
                }
            });
        }
    }

    /** Shows the refreshing header without telling the listeners. */
    public void autoRefreshAnimationOnly() {
        if (mState == RefreshState.None) {
            post(() -> {
                if (mState == RefreshState.None) {
                    startRefresh(false);
                }
            });
        }
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    public void setEnableLoadmore(boolean enabled) {
        setEnableLoadMore(enabled);
    }

    @Override
    public void setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
    }

    public void setEnableAutoLoadmore(boolean enabled) {
        setEnableAutoLoadMore(enabled);
    }

    /** The footer always slides in with the content here. */
    @Override
    public void setEnableFooterTranslationContent(boolean enabled) {
    }

    public void setScrollBoundaryDecider(ScrollBoundaryDeciderAdapter decider) {
        mBoundaryDecider = decider;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
    }

    public void setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        mMultiListener = listener;
    }

    @Override
    public void finishRefresh() {
        finishRefresh(true);
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(this::finishRefresh, delayed);
    }

    @Override
    public void finishRefresh(boolean success) {
        // The success flag is ignored here, unlike the library, where false lets the header show
        // that the refresh failed.
        if (mState == RefreshState.Refreshing || mState == RefreshState.PullDownToRefresh) {
            reset();
        }
    }

    @Override
    public void finishLoadMore() {
        if (mState == RefreshState.Loading) {
            postDelayed(() -> {
                if (mState == RefreshState.Loading) {
                    reset();
                }
            }, mFooter == null ? 0 : mFooter.getFinishDuration());
        }
    }

    public void finishLoadmore() {
        finishLoadMore();
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        setNoMoreData(true);
        finishLoadMore();
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) {
            mFooter.show(mState, noMoreData);
        }
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }
}
