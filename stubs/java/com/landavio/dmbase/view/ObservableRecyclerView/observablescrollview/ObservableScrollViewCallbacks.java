// Stand-in for the maker's library com.landavio.dmbase (not served): callbacks for the scroll offset and touch phases of the Observable* views.
package com.landavio.dmbase.view.ObservableRecyclerView.observablescrollview;

public interface ObservableScrollViewCallbacks {
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
