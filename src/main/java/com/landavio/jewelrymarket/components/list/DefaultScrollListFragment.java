/*
 * Abstract base for scrolling list fragments that extends AbsBaseListFragment directly, not one of
 * the app's Base*Fragment classes. It supplies the base_fragment_def_scr_list content layout, the
 * standard state layouts, no header or footer, and hooks that do nothing. It does not override
 * getList(), so finding the list view is left to AbsBaseListFragment.
 */
package com.landavio.jewelrymarket.components.list;

import android.os.Bundle;
import android.view.View;

import com.landavio.dmbase.activity.AbsBaseListFragment;
import com.landavio.jewelrymarket.R;

public abstract class DefaultScrollListFragment<I extends DefaultScrollListFragment.BaseListItem> extends AbsBaseListFragment {
	private static final String TAG = "DefaultScrollListFragment";

	@Override
	protected abstract I getListItem(int viewType);
	
	@Override
	protected int getLoadingLayoutID() {
		return R.layout.base_fragment_def_loading;
	}
	@Override
	protected int getContentLayoutID() {
		return R.layout.base_fragment_def_scr_list;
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
	 
	 
	/**
	 * Item base for this fragment; it makes the layout, view lookup and binding methods abstract
	 * for each item class.
	 */
	public static abstract class BaseListItem<D> extends AbsBaseListFragment.AbsListItem<D> {

		@Override
		public abstract int getItemLayout();

		@Override
		public abstract void init(View contentView);

		@Override
		public abstract void bindData(D data);
	}
}
