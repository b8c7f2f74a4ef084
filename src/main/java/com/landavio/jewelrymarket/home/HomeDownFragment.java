/*
 * Fragment that inflates homedown_fragment_layout and, in init, looks up its two child fragments
 * by id and keeps them in fields; mHomeFragment is public so outside code can reach it.
 */
package com.landavio.jewelrymarket.home;

import android.os.Bundle;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseFragment;

public class HomeDownFragment extends BaseFragment {

    private RadioButtonFragment mRadioButtonFragment;
    public HomeFragment mHomeFragment;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The casts require the fragments found at these ids to be of these types, or init throws
        // ClassCastException.
        mRadioButtonFragment = (RadioButtonFragment) findChildFragmentById(R.id.homedown_fragment_checkbar);
        mHomeFragment = (HomeFragment) findChildFragmentById(R.id.homedown_fragment_content);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.homedown_fragment_layout;
    }
}
