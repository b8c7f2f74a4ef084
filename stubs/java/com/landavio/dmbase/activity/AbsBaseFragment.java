// Stand-in for the maker's library com.landavio.dmbase (not served): support Fragment built from one layout.
package com.landavio.dmbase.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.landavio.dmbase.components.dialog.BaseDialog;

/**
 * onCreateView inflates getLayoutID() with the given inflater (nested fragment tags become child
 * fragments); onViewCreated then binds the views (Butter Knife) and hands the layout root to init.
 */
public abstract class AbsBaseFragment extends Fragment {

    protected abstract int getLayoutID();

    protected abstract void init(Bundle savedInstanceState, View contentView);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init(savedInstanceState, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public FragmentActivity getBaseActivity() {
        return getActivity();
    }

    /**
     * Shows the dialog under tag; does nothing if this fragment is not added or the dialog already is.
     */
    public void showDialog(BaseDialog dialog, String tag) {
        if (!isAdded() || dialog.isAdded()) {
            return;
        }
        getActivity().getSupportFragmentManager().beginTransaction().add(dialog, tag).commitAllowingStateLoss();
    }

    protected Fragment findChildFragmentById(int id) {
        return getChildFragmentManager().findFragmentById(id);
    }

    protected Fragment findParentFragment() {
        return getParentFragment();
    }

    /**
     * Page title of this fragment, e.g. for a pager tab; none by default.
     */
    protected String getTitle() {
        return null;
    }

    public final String getFragmentTitle() {
        return getTitle();
    }
}
