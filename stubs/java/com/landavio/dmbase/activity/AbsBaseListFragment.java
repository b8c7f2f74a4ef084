// Stand-in for the maker's library com.landavio.dmbase (not served): multi-state fragment whose content is a list of AbsListItem rows.
package com.landavio.dmbase.activity;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.landavio.dmbase.components.simplelist.SimplePullListView;
import com.landavio.dmbase.debug.L;

import java.util.ArrayList;
import java.util.List;

/**
 * initContent takes the list from getList: an AdapterView gets the adapter; any other ViewGroup
 * (or the only child of a scroll view) is filled with one row per item, for lists inside scrolling
 * screens. On a SimplePullListView getMode() sets the pulls: bit 1 refresh, bit 2 load more.
 * Paging: setData starts over at page count 0, each addData adds one page; the end of paging is
 * signalled by the caller with hideLoadMore().
 */
public abstract class AbsBaseListFragment extends AbsPolyBaseFragment {
    private static final int MODE_REFRESH = 1;
    private static final int MODE_LOAD_MORE = 2;

    private List mData = new ArrayList();
    private int mPageCount;
    private View mList;
    private final ItemAdapter mAdapter = new ItemAdapter();
    private RowFiller mRowFiller;

    protected abstract AbsListItem getListItem(int viewType);

    protected abstract View getList(View contentView);

    protected abstract void init(Bundle savedInstanceState);

    protected abstract int getHeaderLayoutID();

    protected abstract int getFooterLayoutID();

    protected int getMode() {
        return 0;
    }

    protected void onRefresh() {
    }

    protected void onLoadMore() {
    }

    protected void initHeader(View header) {
    }

    protected void initFooter(View footer) {
    }

    protected void onItemClick(AbsListItem listItem, int position) {
    }

    protected void onItemLongClick(AbsListItem listItem, int position) {
    }

    protected int getAbsViewTypeCount() {
        return 1;
    }

    protected int getAbsItemViewType(int position) {
        return 0;
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        mList = getList(contentView);
        LayoutInflater inflater = LayoutInflater.from(contentView.getContext());
        ViewGroup parent = mList instanceof ViewGroup ? (ViewGroup) mList : null;
        if (getHeaderLayoutID() != 0) {
            View header = inflater.inflate(getHeaderLayoutID(), parent, false);
            if (mList instanceof ListView) {
                ((ListView) mList).addHeaderView(header, null, false);
            }
            initHeader(header);
        }
        if (getFooterLayoutID() != 0) {
            View footer = inflater.inflate(getFooterLayoutID(), parent, false);
            if (mList instanceof ListView) {
                ((ListView) mList).addFooterView(footer, null, false);
            }
            initFooter(footer);
        }
        if (mList instanceof AdapterView) {
            AdapterView list = (AdapterView) mList;
            list.setAdapter(mAdapter);
            ItemListener listener = new ItemListener();
            list.setOnItemClickListener(listener);
            list.setOnItemLongClickListener(listener);
        } else if (parent != null) {
            ViewGroup rows = parent;
            if ((parent instanceof ScrollView || parent instanceof HorizontalScrollView) && parent.getChildCount() > 0) {
                rows = (ViewGroup) parent.getChildAt(0);
            }
            if (mRowFiller != null) {
                mAdapter.unregisterDataSetObserver(mRowFiller);
            }
            mRowFiller = new RowFiller(rows);
            mAdapter.registerDataSetObserver(mRowFiller);
            mRowFiller.onChanged();
        }
        if (mList instanceof SimplePullListView) {
            SimplePullListView pull = (SimplePullListView) mList;
            pull.setPullRefreshEnable((getMode() & MODE_REFRESH) != 0);
            pull.setPullLoadEnable((getMode() & MODE_LOAD_MORE) != 0);
            pull.setOnPullListener(new SimplePullListView.OnPullListener() {
                @Override
                public void onRefresh() {
                    AbsBaseListFragment.this.onRefresh();
                }

                @Override
                public void onLoadMore() {
                    AbsBaseListFragment.this.onLoadMore();
                }
            });
        }
        init(savedInstanceState);
    }

    /**
     * Keeps the given list itself (later addData appends to it), starts paging over and shows the
     * content. A null list is ignored.
     */
    public void setData(List list) {
        if (list == null) {
            L.e("AbsBaseListFragment.setData: null list ignored");
            return;
        }
        mData = list;
        mPageCount = 0;
        mAdapter.notifyDataSetChanged();
        setCurrentViewStatus(1);
    }

    /**
     * Appends one page to the list. A null page is ignored.
     */
    public void addData(List list) {
        if (list == null) {
            L.e("AbsBaseListFragment.addData: null list ignored");
            return;
        }
        mData.addAll(list);
        mPageCount++;
        mAdapter.notifyDataSetChanged();
    }

    public List getData() {
        return mData;
    }

    public void upDate() {
        mAdapter.notifyDataSetChanged();
    }

    public int getCount() {
        return mData.size();
    }

    /**
     * Number of addData pages since the last setData.
     */
    public int getPageCount() {
        return mPageCount;
    }

    public void setSelection(int position) {
        if (mList instanceof AbsListView) {
            ((AbsListView) mList).setSelection(position);
        }
    }

    public ListView getListView() {
        return mList instanceof ListView ? (ListView) mList : null;
    }

    public void stopPull() {
        if (mList instanceof SimplePullListView) {
            ((SimplePullListView) mList).stopPull();
        }
    }

    public void showLoadMore() {
        if (mList instanceof SimplePullListView && (getMode() & MODE_LOAD_MORE) != 0) {
            ((SimplePullListView) mList).setPullLoadEnable(true);
        }
    }

    public void hideLoadMore() {
        if (mList instanceof SimplePullListView) {
            ((SimplePullListView) mList).setPullLoadEnable(false);
        }
    }

    private void dispatchClick(View row, int position, boolean longClick) {
        if (position < 0 || position >= mData.size() || !(row.getTag() instanceof AbsListItem)) {
            return;
        }
        if (longClick) {
            onItemLongClick((AbsListItem) row.getTag(), position);
        } else {
            onItemClick((AbsListItem) row.getTag(), position);
        }
    }

    /**
     * One row: getItemLayout() is inflated once and handed to init; bindData fills it for each
     * item shown.
     */
    public static abstract class AbsListItem<D> {
        public abstract int getItemLayout();

        public abstract void init(View contentView);

        public abstract void bindData(D data);
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return getAbsViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return getAbsItemViewType(position);
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            AbsListItem item;
            if (convertView != null && convertView.getTag() instanceof AbsListItem) {
                item = (AbsListItem) convertView.getTag();
            } else {
                item = getListItem(getItemViewType(position));
                convertView = LayoutInflater.from(parent.getContext()).inflate(item.getItemLayout(), parent, false);
                item.init(convertView);
                convertView.setTag(item);
            }
            item.bindData(mData.get(position));
            return convertView;
        }
    }

    private class ItemListener implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
        private int dataPosition(AdapterView<?> parent, int position) {
            return parent instanceof ListView ? position - ((ListView) parent).getHeaderViewsCount() : position;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            dispatchClick(view, dataPosition(parent, position), false);
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            dispatchClick(view, dataPosition(parent, position), true);
            return true;
        }
    }

    /**
     * Rebuilds the rows of a plain ViewGroup whenever the data changes.
     */
    private class RowFiller extends DataSetObserver {
        private final ViewGroup mRows;

        RowFiller(ViewGroup rows) {
            mRows = rows;
        }

        @Override
        public void onChanged() {
            mRows.removeAllViews();
            for (int i = 0; i < mAdapter.getCount(); i++) {
                final int position = i;
                final View row = mAdapter.getView(i, null, mRows);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dispatchClick(row, position, false);
                    }
                });
                row.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        dispatchClick(row, position, true);
                        return true;
                    }
                });
                mRows.addView(row);
            }
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    }
}
