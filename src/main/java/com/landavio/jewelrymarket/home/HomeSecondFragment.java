package com.landavio.jewelrymarket.home;

import android.os.Bundle;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseFragment;

/**
 * Second home page: its layout holds the HomeSecondListFragment goods list.
 */
public class HomeSecondFragment extends BaseFragment {

    @Override
    protected int getLayoutID() {
        return R.layout.home_fragment_homesecond;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
    }
}
