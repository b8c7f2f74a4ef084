/*
 * Fills every hook of AbsPolyBaseFragment with nothing: all five layout-ID getters return 0 and
 * all five init callbacks have empty bodies, so no loading, content, empty, error or no-login view
 * is set up here.
 */
package com.landavio.jewelrymarket.home;

import android.os.Bundle;
import android.view.View;

import com.landavio.dmbase.activity.AbsPolyBaseFragment;

public class Home extends AbsPolyBaseFragment {

    /**
     * 0 is never a valid Android resource ID, so this getter and the others name no layout.
     */
    @Override
    protected int getLoadingLayoutID() {
        return 0;
    }

    @Override
    protected int getContentLayoutID() {
        return 0;
    }

    @Override
    protected int getEmptyLayoutID() {
        return 0;
    }

    @Override
    protected int getErrorLayoutID() {
        return 0;
    }

    @Override
    protected void initLoading(Bundle savedInstanceState, View loadingView) {

    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {

    }

    @Override
    protected void initEmpty(Bundle savedInstanceState, View emptyView) {

    }

    @Override
    protected void initError(Bundle savedInstanceState, View errorView) {

    }

    @Override
    protected int getNoLonginLayoutID() {
        return 0;
    }

    @Override
    protected void initNoLogin(Bundle savedInstanceState, View errorView) {

    }

}
