package com.landavio.jewelrymarket.base.app;

import com.landavio.dmbase.activity.AbsBaseListFragment;

/**
 * Plain list without pulls or paging.
 */
public abstract class BaseListViewFragment extends AbsBaseListFragment {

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
