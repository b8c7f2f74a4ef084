// Stand-in for the maker's library com.landavio.dmbase (not served): ScrollView that reports its scroll offset to ObservableScrollViewCallbacks.
package com.landavio.dmbase.view.ObservableRecyclerView.observablescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    private final ScrollDispatcher mDispatcher = new ScrollDispatcher();

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        mDispatcher.setCallbacks(callbacks);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        mDispatcher.onScrollY(t);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mDispatcher.onTouch(ev);
        return super.dispatchTouchEvent(ev);
    }
}
