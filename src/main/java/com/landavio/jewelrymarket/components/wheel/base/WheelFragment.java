/*
 * Bottom dialog base class that shows up to three WheelView columns, which a subclass fills with
 * WheelItem lists. onCreateDialog inflates and binds the layout. onActivityCreated gives each
 * wheel its own WheelAdapter, applies getWheelCount and then calls init, so the set...WheelItems
 * methods only work from init onward. Each adapter tracks its wheel's selected index and calls the
 * matching onLeftChanged, onMiddleChanged or onRightChanger hook. A confirm click passes the three
 * current items to the selected listener.
 */
package com.landavio.jewelrymarket.components.wheel.base;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landavio.dmbase.components.wheel.widget.OnWheelChangedListener;
import com.landavio.dmbase.components.wheel.widget.OnWheelScrollListener;
import com.landavio.dmbase.components.wheel.widget.WheelView;
import com.landavio.dmbase.components.wheel.widget.adapters.AbstractWheelTextAdapter;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.app.JewelryMarketApplication;

import java.util.ArrayList;
import java.util.List;

public abstract class WheelFragment<D extends WheelItem> extends DialogFragment {
	private static final String TAG = "WheelFragment";

	private static final int LAYOUT_ID = R.layout.base_fragment_whell;

	private View mContentView;

	@Bind(R.id.base_wheel_left)
	WheelView mLeftWheel;

	@Bind(R.id.base_wheel_middle)
	WheelView mMiddleWheel;

	@Bind(R.id.base_wheel_right)
	WheelView mRightWheel;

	private WheelAdapter mLeftAdapter;

	private WheelAdapter mMiddleAdapter;

	private WheelAdapter mRightAdapter;

	private IWheelSelectedListener mIWheelSelectedListener;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		Dialog dialog = new Dialog(getActivity(), R.style.base_wheel_layout_style);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touching outside closes the dialog. Below, the window is pinned to the bottom edge at
		// full width and given the style's animations.
		dialog.setCanceledOnTouchOutside(true);
		mContentView = LayoutInflater.from(getActivity()).inflate(LAYOUT_ID, null, false);
		// Binding here fills the @Bind fields that onActivityCreated uses; the matching unbind is
		// in onDestroyView.
		ButterKnife.bind(this, mContentView);
		dialog.setContentView(mContentView);

		Window window = dialog.getWindow();
		WindowManager.LayoutParams windowParams = window.getAttributes();
		windowParams.gravity = Gravity.BOTTOM;
		windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		window.setAttributes(windowParams);
		window.setWindowAnimations(R.style.base_wheel_anim);

		return dialog;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 显示几个item
		mLeftWheel.setVisibleItems(4);
		mMiddleWheel.setVisibleItems(4);
		mRightWheel.setVisibleItems(4);

		// Each wheel's adapter is registered as its data source and as its change and scroll
		// listener, so one object holds that wheel's list and current index.
		mLeftAdapter = new WheelAdapter(this);
		mLeftWheel.setViewAdapter(mLeftAdapter);
		mLeftWheel.addChangingListener(mLeftAdapter);
		mLeftWheel.addScrollingListener(mLeftAdapter);

		mMiddleAdapter = new WheelAdapter(this);
		mMiddleWheel.setViewAdapter(mMiddleAdapter);
		mMiddleWheel.addChangingListener(mMiddleAdapter);
		mMiddleWheel.addScrollingListener(mMiddleAdapter);

		mRightAdapter = new WheelAdapter(this);
		mRightWheel.setViewAdapter(mRightAdapter);
		mRightWheel.addChangingListener(mRightAdapter);
		mRightWheel.addScrollingListener(mRightAdapter);

		// One wheel shows only the middle column, and two show left and right with the middle
		// hidden. Any other count leaves the layout's visibility as it is.
		switch (getWheelCount()) {
			case 1: {
				mLeftWheel.setVisibility(View.GONE);
				mRightWheel.setVisibility(View.GONE);
				mMiddleWheel.setVisibility(View.VISIBLE);
				break;
			}
			case 2: {
				mLeftWheel.setVisibility(View.VISIBLE);
				mRightWheel.setVisibility(View.VISIBLE);
				mMiddleWheel.setVisibility(View.GONE);
				break;
			}
			case 3: {
				mLeftWheel.setVisibility(View.VISIBLE);
				mRightWheel.setVisibility(View.VISIBLE);
				mMiddleWheel.setVisibility(View.VISIBLE);
				break;
			}
			default: {
				break;
			}
		}

		// Runs last so the subclass can fill the wheels; before this point the adapters are null.
		init();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	// 显示滚轮控件
	public void showWheel(BaseActivity activity) {
		// Shows the dialog through the activity's platform fragment manager under a fixed tag.
		show(activity.getFragmentManager(), "wheel_fragment");
	}

	/**
	 * 左部滚轮设置
	 * */
	@SuppressWarnings(value = "unchecked")
	protected void setLeftWheelItems(List<D> items) {
		// The raw cast lets a List<D> into the adapter, which keeps that same list object rather
		// than a copy.
		mLeftAdapter.setData((List) items);
	}

	/**
	 * 中部滚轮设置
	 * */
	@SuppressWarnings(value = "unchecked")
	protected void setMiddleWheelItems(List<D> items) {
		mMiddleAdapter.setData((List) items);
	}

	/**
	 * 右部滚轮设置
	 * */
	@SuppressWarnings(value = "unchecked")
	protected void setRightWheelItems(List<D> items) {
		mRightAdapter.setData((List) items);
	}

	/**
	 * 获取当前左选项
	 * */
	@SuppressWarnings(value = "unchecked")
	protected D getLeftCurrentItem() {
		return (D) mLeftAdapter.getCurrentItem();
	}

	/**
	 * 获取当前中选项
	 * */
	@SuppressWarnings(value = "unchecked")
	protected D getMiddleCurrentItem() {
		return (D) mMiddleAdapter.getCurrentItem();
	}

	/**
	 * 获取当前右选项
	 * */
	@SuppressWarnings(value = "unchecked")
	protected D getRightCurrentItem() {
		return (D) mRightAdapter.getCurrentItem();
	}

	private static class WheelAdapter extends AbstractWheelTextAdapter implements OnWheelChangedListener,
			OnWheelScrollListener {
		private WheelFragment mWheelFragment;
		private List<WheelItem> mList;
		private int currentIndex;
		private boolean isScrolling;

		public WheelAdapter(WheelFragment fragment) {
			// Item views are built with the context from JewelryMarketApplication, not with the
			// dialog's activity.
			super(JewelryMarketApplication.getContext(), R.layout.base_view_wheel_item, R.id.base_wheel_item_tx);
			mWheelFragment = fragment;
			mList = new ArrayList<>();
		}

		@SuppressWarnings(value = "unchecked")
		private void setData(List<WheelItem> list) {
			// A null list is ignored and the old items stay. Otherwise the wheel's data-change
			// listeners are notified.
			if (list != null) {
				mList = list;
				notifyDataChangedEvent();
			}
		}

		@SuppressWarnings(value = "unchecked")
		private WheelItem getCurrentItem() {
			if (mList != null && !mList.isEmpty()) {
				// After a shorter list replaces the old one, the stale index is clamped to the
				// last item and stored; for example, index 4 with 2 items becomes 1. An empty list
				// gives null.
				if (currentIndex >= mList.size()) {
					currentIndex = mList.size() - 1;
				}
				return mList.get(currentIndex);
			} else {
				return null;
			}

		}

		@Override
		protected CharSequence getItemText(int index) {
			return mList.get(index).getString();
		}

		@Override
		public int getItemsCount() {
			return mList.size();
		}

		@SuppressWarnings(value = "unchecked")
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// The new index is stored before dispatch so the hook receives the item just reached.
			// The wheel's view id picks which hook runs.
			currentIndex = newValue;
			switch (wheel.getId()) {
				case R.id.base_wheel_left:
					mWheelFragment.onLeftChanged(getCurrentItem());
					break;
				case R.id.base_wheel_middle:
					mWheelFragment.onMiddleChanged(getCurrentItem());
					break;
				case R.id.base_wheel_right:
					mWheelFragment.onRightChanger(getCurrentItem());
					break;
				default:
					break;
			}
		}

		@Override
		public void onScrollingStarted(WheelView wheel) {
			isScrolling = true;
		}

		@SuppressWarnings(value = "unchecked")
		@Override
		public void onScrollingFinished(WheelView wheel) {
			isScrolling = false;
			// The same hook also fires when scrolling ends, on top of the calls made for each
			// index change during the scroll.
			switch (wheel.getId()) {
				case R.id.base_wheel_left:
					mWheelFragment.onLeftChanged(getCurrentItem());
					break;
				case R.id.base_wheel_middle:
					mWheelFragment.onMiddleChanged(getCurrentItem());
					break;
				case R.id.base_wheel_right:
					mWheelFragment.onRightChanger(getCurrentItem());
					break;
				default:
					break;
			}
		}
	}

	@OnClick(R.id.base_wheel_confirm)
	public void onSelect() {
		// Without a listener the click does nothing. Items come from all three adapters even when
		// getWheelCount hides some, and an empty wheel yields null.
		if (mIWheelSelectedListener != null) {
			mIWheelSelectedListener.onSelected(getLeftCurrentItem(), getMiddleCurrentItem(), getRightCurrentItem());
		}
	}

	// 初始化滚轮
	protected abstract void init();

	/** 左部滚轮内容变化 */
	protected abstract void onLeftChanged(D wheelItem);

	/** 中部滚轮内容变化 */
	protected abstract void onMiddleChanged(D wheelItem);

	/** 右部滚轮变化 */
	protected abstract void onRightChanger(D wheelItem);

	/** 滚轮数目 */
	protected abstract int getWheelCount();

	/** the callback interface for observing wheel select action */
	public static interface IWheelSelectedListener<D extends WheelItem> {
		public void onSelected(D left, D middle, D right);
	}

	public void setOnSelectedListener(IWheelSelectedListener listener) {
		mIWheelSelectedListener = listener;
	}
}
