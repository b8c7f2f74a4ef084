package com.landavio.jewelrymarket.base.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.landavio.dmbase.activity.AbsBaseListFragment;

/**
 * Horizontal row list (a horizontal scroll view holding the rows), no header or footer.
 */
public abstract class BaseHListFragment extends AbsBaseListFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected int getHeaderLayoutID() {
        return 0;
    }

    @Override
    protected int getFooterLayoutID() {
        return 0;
    }
}
