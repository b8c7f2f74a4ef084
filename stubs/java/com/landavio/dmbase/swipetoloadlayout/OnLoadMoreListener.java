// Stand-in for the maker's library com.landavio.dmbase (not served): called when a SwipeToLoadLayout is pulled up to load more.
package com.landavio.dmbase.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
