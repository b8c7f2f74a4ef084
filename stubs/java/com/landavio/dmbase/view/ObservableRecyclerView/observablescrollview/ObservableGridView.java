// Stand-in for the maker's library com.landavio.dmbase (not served): GridView with full-width header rows that reports its pixel scroll offset to ObservableScrollViewCallbacks.
package com.landavio.dmbase.view.ObservableRecyclerView.observablescrollview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ObservableGridView extends GridView {
    private final ScrollDispatcher mDispatcher = new ScrollDispatcher();
    private final List<HeaderFrame> mHeaders = new ArrayList<>();
    private ListAdapter mInnerAdapter;
    private OnScrollListener mOuterListener;

    public ObservableGridView(Context context) {
        super(context);
        init();
    }

    public ObservableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mOuterListener != null) {
                    mOuterListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mDispatcher.onListScrolled(view, columns(), getVerticalSpacing());
                if (mOuterListener != null) {
                    mOuterListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        mOuterListener = listener;
    }

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        mDispatcher.setCallbacks(callbacks);
    }

    /** Adds a view shown across the whole width above the grid's items. */
    public void addHeaderView(View view) {
        HeaderFrame frame = new HeaderFrame(getContext());
        frame.addView(view);
        mHeaders.add(frame);
        if (mInnerAdapter != null) {
            setAdapter(mInnerAdapter);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mInnerAdapter = adapter;
        super.setAdapter(adapter == null || mHeaders.isEmpty() ? adapter : new HeaderAdapter(adapter));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderAdapter && ((HeaderAdapter) adapter).mColumns != columns()) {
            ((HeaderAdapter) adapter).notifyDataSetChanged();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mDispatcher.onTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    private int columns() {
        return Math.max(1, getNumColumns());
    }

    /** Takes the grid's full inner width although the grid lays it out in the first column. */
    private class HeaderFrame extends FrameLayout {
        HeaderFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = ObservableGridView.this.getMeasuredWidth() - ObservableGridView.this.getPaddingLeft()
                    - ObservableGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /** Empty cell filling the rest of a header row, as tall as the header. */
    private static class RowFiller extends View {
        private final View mHeader;

        RowFiller(Context context, View header) {
            super(context);
            mHeader = header;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mHeader.getMeasuredHeight());
        }
    }

    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter mAdapter;
        private int mColumns;

        HeaderAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            mAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int headerCells() {
            mColumns = columns();
            return mHeaders.size() * mColumns;
        }

        @Override
        public int getCount() {
            return headerCells() + mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            int cells = headerCells();
            return position < cells ? null : mAdapter.getItem(position - cells);
        }

        @Override
        public long getItemId(int position) {
            int cells = headerCells();
            return position < cells ? -1 : mAdapter.getItemId(position - cells);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int cells = headerCells();
            return position < cells ? AbsListView.ITEM_VIEW_TYPE_IGNORE : mAdapter.getItemViewType(position - cells);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int cells = headerCells();
            return position >= cells && mAdapter.isEnabled(position - cells);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int cells = headerCells();
            if (position >= cells) {
                return mAdapter.getView(position - cells, convertView, parent);
            }
            HeaderFrame header = mHeaders.get(position / mColumns);
            if (position % mColumns == 0) {
                return header;
            }
            return new RowFiller(parent.getContext(), header);
        }
    }
}
