// Stand-in for the maker's library com.landavio.dmbase (not served): ListView that reports its pixel scroll offset to ObservableScrollViewCallbacks.
package com.landavio.dmbase.view.ObservableRecyclerView.observablescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

public class ObservableListView extends ListView {
    private final ScrollDispatcher mDispatcher = new ScrollDispatcher();
    private OnScrollListener mOuterListener;

    public ObservableListView(Context context) {
        super(context);
        init();
    }

    public ObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mOuterListener != null) {
                    mOuterListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mDispatcher.onListScrolled(view, 1, getDividerHeight());
                if (mOuterListener != null) {
                    mOuterListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    /** The listener is kept and called after the offset has been dispatched. */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        mOuterListener = listener;
    }

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        mDispatcher.setCallbacks(callbacks);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mDispatcher.onTouch(ev);
        return super.dispatchTouchEvent(ev);
    }
}
