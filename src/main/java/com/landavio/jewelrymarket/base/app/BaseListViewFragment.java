package com.landavio.jewelrymarket.base.app;

import android.os.Bundle;
import android.view.View;

import com.landavio.dmbase.activity.AbsBaseListFragment;

/**
 * Plain list without pulls or paging. Its init hooks run once the host activity is created, after
 * the host's own init (ChooseFragment reads what ChooseActivity.init sets).
 */
public abstract class BaseListViewFragment extends AbsBaseListFragment {
    private Bundle mSavedState;
    private View mContentView;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mSavedState = savedInstanceState;
        mContentView = contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mContentView != null) {
            super.init(mSavedState, mContentView);
            mContentView = null;
        }
    }

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public void showToast(String msg) {
        if (getActivity() != null) {
            getBaseActivity().showToast(msg);
        }
    }
}
