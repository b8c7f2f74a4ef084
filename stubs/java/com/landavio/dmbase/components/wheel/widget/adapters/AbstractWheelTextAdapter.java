// Stand-in for the maker's library com.landavio.dmbase (not served): text adapter that builds the item views of a WheelView.
package com.landavio.dmbase.components.wheel.widget.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheelTextAdapter {
    protected Context mContext;
    private final LayoutInflater mInflater;
    private final int mItemResource;
    private final int mItemTextResource;
    private final List<DataSetObserver> mObservers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mItemResource = itemResource;
        mItemTextResource = itemTextResource;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /** Inflates the item layout once per convertView and puts the item's text into its text view. */
    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : mInflater.inflate(mItemResource, parent, false);
        View text = view.findViewById(mItemTextResource);
        if (text == null && view instanceof TextView) {
            text = view;
        }
        if (text instanceof TextView) {
            ((TextView) text).setText(getItemText(index));
        }
        return view;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        mObservers.add(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservers.remove(observer);
    }

    protected void notifyDataChangedEvent() {
        for (DataSetObserver observer : new ArrayList<>(mObservers)) {
            observer.onChanged();
        }
    }
}
