package com.landavio.jewelrymarket.base.app;

import android.os.Bundle;
import android.view.View;

import com.landavio.dmbase.activity.AbsBaseListFragment;

/**
 * Plain list without pulls or paging. Its views are set up once the host activity is created, so
 * they may read what the host's init set (ChooseFragment reads ChooseActivity's type code).
 */
public abstract class BaseListViewFragment extends AbsBaseListFragment {
    private View mContentView;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mContentView = contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        super.init(savedInstanceState, mContentView);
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
