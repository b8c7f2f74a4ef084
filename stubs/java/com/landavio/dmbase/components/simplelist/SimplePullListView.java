// Stand-in for the maker's library com.landavio.dmbase (not served): ListView with pull-down refresh and a load-more footer.
package com.landavio.dmbase.components.simplelist;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Dragging down at the top opens a refresh pad; released past its full height it calls
 * OnPullListener.onRefresh. Reaching the end by scrolling, or tapping the footer, calls
 * onLoadMore. Both indicators stay until stopPull().
 */
public class SimplePullListView extends ListView {

    /**
     * A scroll listener that is also told while the refresh pad is being dragged.
     */
    public interface OnPadScrollListener extends AbsListView.OnScrollListener {
        void onScrolling(View view);
    }

    public interface OnPullListener {
        void onRefresh();

        void onLoadMore();
    }

    private TextView mPadView;
    private TextView mMoreView;
    private int mPadFullHeight;
    private int mTouchSlop;
    private boolean mRefreshEnable;
    private boolean mLoadMoreEnable;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mPulling;
    private boolean mWasAtEnd;
    private float mStartY;
    private int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private OnScrollListener mScrollListener;
    private OnPullListener mPullListener;

    public SimplePullListView(Context context) {
        super(context);
        init(context);
    }

    public SimplePullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SimplePullListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPadFullHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        mPadView = makeRow(context);
        mPadView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        addHeaderView((View) mPadView.getParent(), null, false);
        mMoreView = makeRow(context);
        View more = (View) mMoreView.getParent();
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(more, null, false);
        setPadHeight(0);
        setRowHeight(mMoreView, 0);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mScrollState = scrollState;
                if (mScrollListener != null) {
                    mScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                boolean atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
                if (atEnd && !mWasAtEnd && mScrollState != OnScrollListener.SCROLL_STATE_IDLE) {
                    startLoadMore();
                }
                mWasAtEnd = atEnd;
                if (mScrollListener != null) {
                    mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    /**
     * The text sits in a holder row: a list measures a row of height 0 to its content, so a
     * hidden row's text goes GONE and the empty holder takes no space.
     */
    private static TextView makeRow(Context context) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.GRAY);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        FrameLayout holder = new FrameLayout(context);
        holder.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        holder.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return row;
    }

    private static void setRowHeight(View row, int height) {
        View holder = (View) row.getParent();
        ViewGroup.LayoutParams lp = holder.getLayoutParams();
        lp.height = height;
        holder.setLayoutParams(lp);
        row.setVisibility(height == 0 ? GONE : VISIBLE);
    }

    /**
     * Keeps the list's own load-more tracking; the listener gets every callback too.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    public void setOnPullListener(OnPullListener l) {
        mPullListener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        mRefreshEnable = enable;
        if (!enable) {
            mRefreshing = false;
            setPadHeight(0);
        }
    }

    /**
     * Shows or hides the load-more footer; a hidden footer never loads.
     */
    public void setPullLoadEnable(boolean enable) {
        mLoadMoreEnable = enable;
        mLoading = false;
        mMoreView.setText("点击加载更多");
        setRowHeight(mMoreView, enable ? ViewGroup.LayoutParams.WRAP_CONTENT : 0);
        mMoreView.setPadding(0, enable ? mPadFullHeight / 4 : 0, 0, enable ? mPadFullHeight / 4 : 0);
    }

    /**
     * Ends the refresh and load-more indicators; harmless when none runs.
     */
    public void stopPull() {
        mRefreshing = false;
        mPulling = false;
        setPadHeight(0);
        mLoading = false;
        mMoreView.setText("点击加载更多");
    }

    private void startLoadMore() {
        if (!mLoadMoreEnable || mLoading || mRefreshing) {
            return;
        }
        mLoading = true;
        mMoreView.setText("正在加载...");
        if (mPullListener != null) {
            mPullListener.onLoadMore();
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        setPadHeight(mPadFullHeight);
        mPadView.setText("正在刷新...");
        if (mPullListener != null) {
            mPullListener.onRefresh();
        }
    }

    private void setPadHeight(int height) {
        setRowHeight(mPadView, height);
        mPadView.setText(height >= mPadFullHeight ? "释放立即刷新" : "下拉刷新");
        if (height > 0 && mScrollListener instanceof OnPadScrollListener) {
            ((OnPadScrollListener) mScrollListener).onScrolling(mPadView);
        }
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mStartY = ev.getY();
            mPulling = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mRefreshEnable || mRefreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!mPulling && ev.getY() - mStartY > mTouchSlop && isAtTop()) {
                    mPulling = true;
                    mStartY = ev.getY();
                }
                if (mPulling) {
                    float dy = ev.getY() - mStartY;
                    if (dy < 0) {
                        mPulling = false;
                        setPadHeight(0);
                        break;
                    }
                    setPadHeight((int) (dy / 2));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && ((View) mPadView.getParent()).getLayoutParams().height >= mPadFullHeight) {
                        startRefresh();
                    } else {
                        setPadHeight(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
