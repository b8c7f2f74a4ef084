/*
 * Builds the home tab's top bar and routes its taps: the category icon opens SortActivity and the
 * search box opens SearchActivity. The bar views are public fields so the list below can change
 * them while it scrolls. Activity results that arrive here are handed on to that list.
 */
package com.landavio.jewelrymarket.home.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.app.BaseFragment;
import com.landavio.jewelrymarket.home.SearchActivity;
import com.landavio.jewelrymarket.home.sort.SortActivity;

/**
 * Home tab: a top bar (category icon, search box, divider) over HomePageListFragment, which fades
 * the bar in as the list scrolls.
 */
public class HomePageFragment extends BaseFragment {
    public RelativeLayout mLayout;
    public ImageView mImageView_fragment_homepage;
    public View mEditText;
    public View mView;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mLayout = (RelativeLayout) contentView.findViewById(R.id.fragment_homepage_top);
        mImageView_fragment_homepage = (ImageView) contentView.findViewById(R.id.fragment_homepage_category);
        // Kept as a plain View, since here it only takes clicks and is never typed into.
        mEditText = contentView.findViewById(R.id.fragment_homepage_search);
        mView = contentView.findViewById(R.id.fragment_homepage_line);
        mImageView_fragment_homepage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SortActivity.class));
            }
        });
        mEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start((BaseActivity) getActivity(), "");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Looks the list up by container id in the child fragment manager. If it is not attached
        // the result is dropped; otherwise it gets the same request code, result code and data.
        Fragment list = getChildFragmentManager().findFragmentById(R.id.fragment_homepage_list);
        if (list != null) {
            list.onActivityResult(requestCode, resultCode, data);
        }
    }
}
