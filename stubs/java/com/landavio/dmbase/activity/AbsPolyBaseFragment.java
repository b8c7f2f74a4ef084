// Stand-in for the maker's library com.landavio.dmbase (not served): fragment with five state views (loading/content/empty/error/no-login).
package com.landavio.dmbase.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Status 0 loading, 1 content, 2 empty, 3 error, 4 not logged in. Every state layout with a
 * non-zero id is inflated up front into one frame; the current status is shown before the init
 * hooks run, and a status set before the views exist is applied when they are made.
 */
public abstract class AbsPolyBaseFragment extends AbsBaseFragment {
    private static final int STATUS_COUNT = 5;

    private final View[] mStatusViews = new View[STATUS_COUNT];
    private int mStatus = 0;

    protected abstract int getLoadingLayoutID();

    protected abstract int getContentLayoutID();

    protected abstract int getEmptyLayoutID();

    protected abstract int getErrorLayoutID();

    protected abstract int getNoLonginLayoutID();

    protected abstract void initLoading(Bundle savedInstanceState, View loadingView);

    protected abstract void initContent(Bundle savedInstanceState, View contentView);

    protected abstract void initEmpty(Bundle savedInstanceState, View emptyView);

    protected abstract void initError(Bundle savedInstanceState, View errorView);

    protected abstract void initNoLogin(Bundle savedInstanceState, View errorView);

    @Override
    protected int getLayoutID() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int[] ids = {getLoadingLayoutID(), getContentLayoutID(), getEmptyLayoutID(), getErrorLayoutID(), getNoLonginLayoutID()};
        for (int i = 0; i < STATUS_COUNT; i++) {
            mStatusViews[i] = ids[i] == 0 ? null : inflater.inflate(ids[i], root, false);
            if (mStatusViews[i] != null) {
                root.addView(mStatusViews[i]);
            }
        }
        return root;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        setCurrentViewStatus(mStatus);
        if (mStatusViews[0] != null) {
            initLoading(savedInstanceState, mStatusViews[0]);
        }
        if (mStatusViews[1] != null) {
            initContent(savedInstanceState, mStatusViews[1]);
        }
        if (mStatusViews[2] != null) {
            initEmpty(savedInstanceState, mStatusViews[2]);
        }
        if (mStatusViews[3] != null) {
            initError(savedInstanceState, mStatusViews[3]);
        }
        if (mStatusViews[4] != null) {
            initNoLogin(savedInstanceState, mStatusViews[4]);
        }
    }

    /**
     * Shows the view of this status and hides the others.
     */
    public void setCurrentViewStatus(int status) {
        mStatus = status;
        for (int i = 0; i < STATUS_COUNT; i++) {
            if (mStatusViews[i] != null) {
                mStatusViews[i].setVisibility(i == status ? View.VISIBLE : View.GONE);
            }
        }
    }

    public View getStatusView(int status) {
        return status >= 0 && status < STATUS_COUNT ? mStatusViews[status] : null;
    }
}
