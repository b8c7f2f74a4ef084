package com.landavio.jewelrymarket.base.app;

import android.os.Bundle;
import android.view.View;

import com.landavio.dmbase.activity.AbsPolyBaseFragment;
import com.landavio.jewelrymarket.R;

/**
 * Multi-state fragment with the app's default loading, empty, error and no-login views; subclasses
 * give the content. All state views are bound before the init hooks run.
 */
public abstract class BasePolyFragment extends AbsPolyBaseFragment {

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public void showToast(String msg) {
        if (getActivity() != null) {
            getBaseActivity().showToast(msg);
        }
    }

    /**
     * Click hook that subclasses override for their bound views; nothing happens here.
     */
    protected void onClick(View view) {
    }

    @Override
    protected int getLoadingLayoutID() {
        return R.layout.base_fragment_def_loading;
    }

    @Override
    protected int getEmptyLayoutID() {
        return R.layout.base_fragment_def_empty;
    }

    @Override
    protected int getErrorLayoutID() {
        return R.layout.base_fragment_def_error;
    }

    @Override
    protected int getNoLonginLayoutID() {
        return R.layout.base_fragment_def_nologin;
    }

    @Override
    protected void initLoading(Bundle savedInstanceState, View loadingView) {
    }

    @Override
    protected void initEmpty(Bundle savedInstanceState, View emptyView) {
    }

    @Override
    protected void initError(Bundle savedInstanceState, View errorView) {
    }

    @Override
    protected void initNoLogin(Bundle savedInstanceState, View errorView) {
    }
}
