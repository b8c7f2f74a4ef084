// Stand-in for the maker's library com.landavio.dmbase (not served): direction of the last scroll of an Observable* view (UP: content moved up).
package com.landavio.dmbase.view.ObservableRecyclerView.observablescrollview;

public enum ScrollState {
    STOP,
    UP,
    DOWN
}
