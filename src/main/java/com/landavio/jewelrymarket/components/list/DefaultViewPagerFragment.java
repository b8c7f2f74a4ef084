/*
 * Abstract subclass of BaseViewPageFragment that adds only a log tag, so all of its behaviour
 * comes from the base class.
 */
package com.landavio.jewelrymarket.components.list;

import com.landavio.jewelrymarket.base.app.BaseViewPageFragment;

public abstract class DefaultViewPagerFragment extends BaseViewPageFragment {
	private static final String TAG = "DefaultViewPagerFragment";
}
