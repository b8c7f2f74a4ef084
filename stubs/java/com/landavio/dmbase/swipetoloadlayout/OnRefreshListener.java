// Stand-in for the maker's library com.landavio.dmbase (not served): called when a SwipeToLoadLayout is pulled down to refresh.
package com.landavio.dmbase.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
