/*
 * Abstract base for list fragments built on BaseListFragment. It fixes the default state layouts
 * and the base_fragment_def_list content layout, and uses no header or footer. init() and the
 * state-view hooks do nothing, so a subclass needs only getListItem() and an item class built on
 * the nested BaseListItem.
 */
package com.landavio.jewelrymarket.components.list;

import android.os.Bundle;
import android.view.View;

import com.landavio.dmbase.activity.AbsBaseListFragment;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseListFragment;

public abstract class DefaultListFragment<I extends DefaultListFragment.BaseListItem> extends BaseListFragment {
	private static final String TAG = "ListFragment";
	
	@Override
	protected int getMode() {
		// The value 1 is read by BaseListFragment, which decides what this mode means.
		return 1;
	}
	
	@Override
	protected abstract I getListItem(int viewType);

	@Override 
	protected View getList(View contentView) {
		// The root of base_fragment_def_list is used as the list itself, so that layout's root
		// must be the list view.
		return contentView;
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
	/**
	 * A no-op default, so subclasses override it only when they need setup.
	 */
	@Override
	protected void init(Bundle savedInstanceState) {
	}
	

	@Override
	protected int getLoadingLayoutID() {
		return R.layout.base_fragment_def_loading;
	}
	@Override
	protected int getContentLayoutID() {
		return R.layout.base_fragment_def_list;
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
	 * The four state hooks below leave the inflated state views untouched.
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
	
	
	/**
	 * Base for item classes used with this fragment; it makes the layout, view lookup and binding
	 * methods abstract so each item must implement them.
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
