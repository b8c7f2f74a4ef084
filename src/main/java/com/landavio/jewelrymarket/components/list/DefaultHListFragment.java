/*
 * Abstract base for horizontal list fragments built on BaseHListFragment. It fixes the layouts for
 * the loading, content, empty, error and not-logged-in states and makes the state-view hooks do
 * nothing. Subclasses must supply getListItem() and init(). The nested BaseListItem makes
 * AbsListItem's layout, view lookup and binding methods abstract, so every item class implements
 * all three.
 */
package com.landavio.jewelrymarket.components.list;

import android.os.Bundle;
import android.view.View;

import com.landavio.dmbase.activity.AbsBaseListFragment;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseHListFragment;

public abstract class DefaultHListFragment<I extends DefaultHListFragment.BaseListItem> extends BaseHListFragment {

    private static final String TAG = "DefaultHorizontalListView";

		
		
	@Override
	protected void initContent(Bundle savedInstanceState, View contentView) {
		// Only calls the base; subclasses that override this should keep the super call so the
		// base setup still runs.
		super.initContent(savedInstanceState, contentView);
		
    }

	@Override
	protected abstract I getListItem(int viewType);
	
	@Override 
	protected View getList(View contentView) {
		// The inflated content view itself is used as the list, so the root of
		// base_fragment_def_h_list must be the list view.
		return contentView;
	}
	@Override
	protected abstract void init(Bundle savedInstanceState);
	
	@Override
	protected int getLoadingLayoutID() {
		return R.layout.base_fragment_def_loading;
	}
	@Override
	protected int getContentLayoutID() {
		return R.layout.base_fragment_def_h_list;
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
	 * The four state hooks below leave the loading, empty, error and not-logged-in views as
	 * inflated. A subclass overrides them to fill in or wire those views.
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
		public abstract void init(View content);

		@Override
		public abstract void bindData(D data);
	}
}
