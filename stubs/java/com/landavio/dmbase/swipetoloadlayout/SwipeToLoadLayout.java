// Stand-in for the maker's library com.landavio.dmbase (not served): pull-to-refresh / pull-to-load-more container around one scrolling child.
package com.landavio.dmbase.swipetoloadlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wraps its child (the swipe_target). Dragging down while the child is at its top, or up while it
 * is at its end, pulls out an indicator; releasing past the indicator's height calls the refresh
 * or load-more listener, and the indicator stays until setRefreshing(false) / setLoadingMore(false).
 * A direction without a listener cannot be pulled.
 */
public class SwipeToLoadLayout extends ViewGroup {
    private static final float DRAG_RATE = 0.5f;

    private final TextView mHeaderView;
    private final TextView mFooterView;
    private final int mTriggerHeight;
    private final int mTouchSlop;
    private View mTarget;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private int mOffset;
    private int mDrag;
    private float mDownY;
    private float mStartY;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        mHeaderView = makeIndicator(context);
        mFooterView = makeIndicator(context);
        addView(mHeaderView);
        addView(mFooterView);
    }

    private static TextView makeIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return view;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * true shows the refresh indicator and calls the refresh listener; false hides it.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (!mRefreshing && !mLoadingMore && mRefreshListener != null) {
                startRefresh();
            }
        } else if (mRefreshing) {
            mRefreshing = false;
            setOffset(0);
        }
    }

    /**
     * true shows the load-more indicator and calls the load-more listener; false hides it.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (!mRefreshing && !mLoadingMore && mLoadMoreListener != null) {
                startLoadMore();
            }
        } else if (mLoadingMore) {
            mLoadingMore = false;
            setOffset(0);
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        setOffset(mTriggerHeight);
        mHeaderView.setText("正在刷新...");
        mRefreshListener.onRefresh();
    }

    private void startLoadMore() {
        mLoadingMore = true;
        setOffset(-mTriggerHeight);
        mFooterView.setText("正在加载...");
        mLoadMoreListener.onLoadMore();
    }

    private View target() {
        if (mTarget == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeaderView && child != mFooterView) {
                    mTarget = child;
                    break;
                }
            }
        }
        return mTarget;
    }

    private void setOffset(int offset) {
        mOffset = offset;
        boolean past = Math.abs(offset) >= mTriggerHeight;
        mHeaderView.setText(past ? "释放立即刷新" : "下拉刷新");
        mFooterView.setText(past ? "释放立即加载" : "上拉加载更多");
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int width = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        int height = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        View target = target();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(Math.max(0, mOffset), MeasureSpec.EXACTLY));
        mFooterView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(Math.max(0, -mOffset), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        View target = target();
        if (target != null) {
            target.layout(left, top + mOffset, right, bottom + mOffset);
        }
        mHeaderView.layout(left, top, right, top + Math.max(0, mOffset));
        mFooterView.layout(left, bottom + Math.min(0, mOffset), right, bottom);
    }

    /**
     * Decides, once the finger has moved past the touch slop, whether this is a pull: 1 down
     * (refresh), -1 up (load more), 0 none.
     */
    private int pullDirection(float y) {
        View target = target();
        if (target == null || mRefreshing || mLoadingMore || !isEnabled()) {
            return 0;
        }
        float dy = y - mDownY;
        if (dy > mTouchSlop && mRefreshListener != null && !target.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -mTouchSlop && mLoadMoreListener != null && !target.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                mDrag = pullDirection(ev.getY());
                if (mDrag != 0) {
                    mStartY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == 0) {
                    mDrag = pullDirection(ev.getY());
                    mStartY = ev.getY();
                    return true;
                }
                int offset = (int) ((ev.getY() - mStartY) * DRAG_RATE);
                setOffset(mDrag > 0 ? Math.max(0, offset) : Math.min(0, offset));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int drag = mDrag;
                mDrag = 0;
                if (drag != 0) {
                    boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(mOffset) >= mTriggerHeight;
                    if (release && drag > 0) {
                        startRefresh();
                    } else if (release) {
                        startLoadMore();
                    } else {
                        setOffset(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
