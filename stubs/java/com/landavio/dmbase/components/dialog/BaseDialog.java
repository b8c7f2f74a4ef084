// Stand-in for the maker's library com.landavio.dmbase (not served): untitled support DialogFragment built from a layout.
package com.landavio.dmbase.components.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseDialog extends DialogFragment {

    public BaseDialog() {
    }

    protected abstract int getLayoutID();

    protected abstract void init(Bundle savedInstanceState, View content);

    protected boolean cancelable() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(cancelable());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(getLayoutID(), container, false);
        init(savedInstanceState, content);
        return content;
    }
}
