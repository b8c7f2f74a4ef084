// Stand-in for the maker's library com.landavio.dmbase (not served): shared bookkeeping that turns scroll and touch events into ObservableScrollViewCallbacks calls.
package com.landavio.dmbase.view.ObservableRecyclerView.observablescrollview;

import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

final class ScrollDispatcher {
    private ObservableScrollViewCallbacks mCallbacks;
    private int mScrollY;
    private boolean mFirstScroll;
    private boolean mDragging;
    private ScrollState mScrollState = ScrollState.STOP;
    private final SparseIntArray mRowHeights = new SparseIntArray();

    void setCallbacks(ObservableScrollViewCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    void onTouch(MotionEvent event) {
        if (mCallbacks == null) {
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mFirstScroll = true;
                mDragging = true;
                mScrollState = ScrollState.STOP;
                mCallbacks.onDownMotionEvent();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                mCallbacks.onUpOrCancelMotionEvent(mScrollState);
                break;
            default:
                break;
        }
    }

    void onScrollY(int scrollY) {
        if (scrollY == mScrollY) {
            return;
        }
        mScrollState = scrollY > mScrollY ? ScrollState.UP : ScrollState.DOWN;
        mScrollY = scrollY;
        if (mCallbacks != null) {
            mCallbacks.onScrollChanged(scrollY, mFirstScroll, mDragging);
        }
        mFirstScroll = false;
    }

    /** Pixel offset of a list or grid from its top, summing the row heights seen so far. */
    void onListScrolled(AbsListView view, int columns, int spacing) {
        if (view.getChildCount() == 0) {
            return;
        }
        int first = view.getFirstVisiblePosition();
        int firstRow = first / columns;
        int lastHeight = 0;
        for (int i = 0; i < view.getChildCount(); i += columns) {
            View child = view.getChildAt(i);
            lastHeight = child.getHeight() + spacing;
            mRowHeights.put(firstRow + i / columns, lastHeight);
        }
        int scrollY = 0;
        for (int row = 0; row < firstRow; row++) {
            scrollY += mRowHeights.get(row, lastHeight);
        }
        onScrollY(scrollY + view.getPaddingTop() - view.getChildAt(0).getTop());
    }
}
