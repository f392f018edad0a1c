package com.calrato.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.calrato.utils.DensityUtils;

/**
 * Holds one list. Pulled down while the list is at its top, the list moves down and shows the
 * header view; pushed up while it is at its bottom, it moves up and shows the footer view. The
 * drag moves the list half the finger's distance. Releasing past the header's height (64dp
 * without a header) starts a refresh or a load-more, which keeps the header or footer shown
 * until setRefreshing(false) or setLoadMore(false). Loading more is off without a push listener.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {
    private static final int DRAG_NONE = 0;
    private static final int DRAG_PULL = 1;
    private static final int DRAG_PUSH = 2;

    private View mTarget;
    private View mHeaderView;
    private View mFooterView;
    private OnPullRefreshListener mPullListener;
    private OnPushLoadMoreListener mPushListener;
    private boolean mRefreshing = false;
    private boolean mLoadMore = false;
    private int mDrag = DRAG_NONE;
    /**
     * Distance in pixels the list has been dragged, 0 or more in either direction.
     */
    private int mDistance = 0;
    /**
     * Last enable state sent to a listener in this drag: -1 none yet, 0 false, 1 true.
     */
    private int mEnable = -1;
    private float mDownY;
    private float mStartY;
    private final int mTouchSlop;
    private final int mTrigger;

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = DensityUtils.dip2px(context, 64);
    }

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        mPullListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        mPushListener = listener;
    }

    public void setHeaderView(View v) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = v;
        if (v != null) {
            addView(v);
        }
    }

    public void setFooterView(View v) {
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mFooterView = v;
        if (v != null) {
            addView(v);
        }
    }

    /**
     * true keeps the header shown; false hides it. Neither calls the listener.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        requestLayout();
    }

    /**
     * true keeps the footer shown (only with a push listener); false hides it. Neither calls the
     * listener.
     */
    public void setLoadMore(boolean loadMore) {
        mLoadMore = loadMore && mPushListener != null;
        requestLayout();
    }

    private void ensureTarget() {
        if (mTarget != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != mHeaderView && v != mFooterView) {
                mTarget = v;
                return;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ensureTarget();
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(w, h);
        int cw = Math.max(0, w - getPaddingLeft() - getPaddingRight());
        int ch = Math.max(0, h - getPaddingTop() - getPaddingBottom());
        if (mTarget != null) {
            mTarget.measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY));
        }
        measureEdge(mHeaderView, cw);
        measureEdge(mFooterView, cw);
    }

    private void measureEdge(View v, int cw) {
        if (v == null) {
            return;
        }
        LayoutParams lp = v.getLayoutParams();
        int hs = lp != null && lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        v.measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY), hs);
    }

    private int headerHeight() {
        return mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
    }

    private int footerHeight() {
        return mFooterView == null ? 0 : mFooterView.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureTarget();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int cw = Math.max(0, r - l - left - getPaddingRight());
        int ch = Math.max(0, b - t - top - getPaddingBottom());
        // How far the list is moved down (positive) or up (negative).
        int off;
        if (mLoadMore) {
            off = -footerHeight();
        } else if (mRefreshing) {
            off = headerHeight();
        } else if (mDrag == DRAG_PULL) {
            off = mDistance;
        } else if (mDrag == DRAG_PUSH) {
            off = -mDistance;
        } else {
            off = 0;
        }
        if (mTarget != null) {
            mTarget.layout(left, top + off, left + cw, top + off + ch);
        }
        if (mHeaderView != null) {
            mHeaderView.layout(left, top + off - headerHeight(), left + cw, top + off);
        }
        if (mFooterView != null) {
            mFooterView.layout(left, top + off + ch, left + cw, top + off + ch + footerHeight());
        }
    }

    private boolean canScroll(int direction) {
        if (mTarget instanceof AbsListView) {
            return ((AbsListView) mTarget).canScrollList(direction);
        }
        return mTarget.canScrollVertically(direction);
    }

    private boolean canDrag() {
        return isEnabled() && mTarget != null && !mRefreshing && !mLoadMore;
    }

    /**
     * Starts a drag once the finger has moved past the touch slop from where it went down, in a
     * direction the list cannot scroll any further.
     */
    private void startDrag(float y) {
        float dy = y - mDownY;
        if (dy > mTouchSlop && !canScroll(-1)) {
            mDrag = DRAG_PULL;
        } else if (dy < -mTouchSlop && mPushListener != null && !canScroll(1)) {
            mDrag = DRAG_PUSH;
        } else {
            return;
        }
        mStartY = y;
        mDistance = 0;
        mEnable = -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();
        if (!canDrag()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == DRAG_NONE) {
                    startDrag(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDrag = DRAG_NONE;
                break;
        }
        return mDrag != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canDrag()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == DRAG_NONE) {
                    startDrag(ev.getY());
                } else {
                    onDrag(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                release(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                release(false);
                break;
        }
        return true;
    }

    private void onDrag(float y) {
        float dy = mDrag == DRAG_PULL ? y - mStartY : mStartY - y;
        mDistance = Math.max(0, (int) (dy / 2));
        int trigger = mDrag == DRAG_PULL ? headerHeight() : footerHeight();
        int enable = mDistance >= (trigger > 0 ? trigger : mTrigger) ? 1 : 0;
        boolean changed = enable != mEnable;
        mEnable = enable;
        if (mDrag == DRAG_PULL && mPullListener != null) {
            mPullListener.onPullDistance(mDistance);
            if (changed) {
                mPullListener.onPullEnable(enable == 1);
            }
        } else if (mDrag == DRAG_PUSH && mPushListener != null) {
            mPushListener.onPushDistance(mDistance);
            if (changed) {
                mPushListener.onPushEnable(enable == 1);
            }
        }
        requestLayout();
    }

    /**
     * The state is set before the listener runs, so a listener may end it at once.
     */
    private void release(boolean up) {
        int drag = mDrag;
        boolean enable = up && mEnable == 1;
        mDrag = DRAG_NONE;
        mDistance = 0;
        mEnable = -1;
        if (drag == DRAG_PULL && enable) {
            mRefreshing = true;
            if (mPullListener != null) {
                mPullListener.onRefresh();
            }
        } else if (drag == DRAG_PUSH && enable && mPushListener != null) {
            mLoadMore = true;
            mPushListener.onLoadMore();
        }
        requestLayout();
    }

    /**
     * The list asks for this once it scrolls; it is passed up but not kept, so a drag at the
     * list's top or bottom still reaches this layout.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
