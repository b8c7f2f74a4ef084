// Stand-in for the maker's library com.landavio.dmbase (not served): listener for the current item of a WheelView.
package com.landavio.dmbase.components.wheel.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
