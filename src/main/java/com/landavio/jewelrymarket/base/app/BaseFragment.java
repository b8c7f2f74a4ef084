package com.landavio.jewelrymarket.base.app;

import com.landavio.dmbase.activity.AbsBaseFragment;

/**
 * App fragment: getBaseActivity() is the app's BaseActivity, toasts go through it.
 */
public abstract class BaseFragment extends AbsBaseFragment {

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
