// Stand-in for the maker's library com.landavio.dmbase (not served): listener for the start and end of a WheelView scroll.
package com.landavio.dmbase.components.wheel.widget;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
