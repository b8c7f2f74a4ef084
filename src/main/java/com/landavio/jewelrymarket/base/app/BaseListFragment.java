package com.landavio.jewelrymarket.base.app;

import com.landavio.dmbase.activity.AbsBaseListFragment;

/**
 * Pull list: on a SimplePullListView getMode() turns on pull-down refresh (1), load more (2) or
 * both (3), which call onRefresh and onLoadMore.
 */
public abstract class BaseListFragment extends AbsBaseListFragment {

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
