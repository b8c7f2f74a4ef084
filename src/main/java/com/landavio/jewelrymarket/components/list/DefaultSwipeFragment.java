/*
 * Abstract base for swipe list fragments on BaseSwipeListFragment. It supplies the standard state
 * layouts, no header or footer, and hooks that do nothing. It sets neither the content layout nor
 * getList(), so both come from BaseSwipeListFragment.
 */
package com.landavio.jewelrymarket.components.list;

import android.os.Bundle;
import android.view.View;

import com.landavio.dmbase.activity.AbsBaseListFragment;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseSwipeListFragment;

public abstract class DefaultSwipeFragment<I extends DefaultListFragment.BaseListItem> extends BaseSwipeListFragment {


	
	
	@Override
	protected abstract I getListItem(int viewType);
	
	@Override
	protected int getHeaderLayoutID() {
		// 0 is not a valid resource id, so neither a header layout (here) nor a footer layout
		// (below) is supplied.
		return 0;
	}
	@Override
	protected int getFooterLayoutID() {
		return 0;
	}
	@Override
	protected void init(Bundle savedInstanceState) {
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
	/**
	 * The state hooks below leave the inflated state views untouched.
	 */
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
	

	public static abstract class BaseListItem<D> extends AbsBaseListFragment.AbsListItem<D> {

		@Override
		public abstract int getItemLayout();

		@Override
		public abstract void init(View contentView);

		@Override
		public abstract void bindData(D data);
	}
}
