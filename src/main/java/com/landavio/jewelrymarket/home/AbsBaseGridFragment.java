/*
 * Base fragment that uses its whole content view as an AdapterView and drives it through a private
 * list adapter. init wires the adapter and one shared click listener, then calls initContent.
 * Subclasses supply a row holder per view type through getListItem and may override the view-type
 * methods and the click hooks. setData, both addData forms and removeData change the adapter's
 * list and refresh through upDate. Before init they only log an error. Each row view carries its
 * AbsGridItem as a tag, which both view reuse and the click listener read back.
 */
package com.landavio.jewelrymarket.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.landavio.dmbase.activity.AbsBaseFragment;
import com.landavio.dmbase.debug.L;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBaseGridFragment extends AbsBaseFragment {

    private static final String TAG = "AbsBaseGridFragment";

    private AdapterView mGridView;
    private GridAdapter mGridAdapter;
    private ItemListener mItemListener;

    protected abstract void initContent(Bundle savedInstanceState);


    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The layout's root view must itself be an AdapterView; any other root fails this cast.
        mGridView = (AdapterView) contentView;

        mGridAdapter = new GridAdapter();

        mGridView.setAdapter(mGridAdapter);

        mItemListener = new ItemListener();
        mGridView.setOnItemClickListener(mItemListener);
        mGridView.setOnItemLongClickListener(mItemListener);
        // initContent runs last, so a subclass can already call setData and the other data methods
        // from it.
        initContent(savedInstanceState);
    }

    /**
     * Stores the given list itself, not a copy, and resets the page counter to 0. A null list is
     * logged and ignored, leaving the old data shown.
     */
    public void setData(List list) {
        if (mGridAdapter == null) {
            L.e("setData mListAdapter is null!");
        } else if (list == null) {
            L.e("setData list is null!");
        } else {
            mGridAdapter.setList(list);
            upDate();
        }
    }

    public int getCount() {
        int count = 0;
        if (mGridAdapter == null) {
            L.e("getCount mListAdapter is null!");
        } else {
            count = mGridAdapter.getCount();
        }
        return count;
    }

    /**
     * List.add throws IndexOutOfBoundsException when index is below 0 or above the current count;
     * an index equal to the count appends.
     */
    public void addData(int index, Object obj) {
        if (mGridAdapter == null) {
            L.e("addData mListAdapter is null!");
        } else {
            mGridAdapter.addData(index, obj);
            upDate();
        }
    }

    /**
     * Counts addData(List) calls since the last setData, or returns 0 before init. For example,
     * setData followed by two addData(List) calls gives 2.
     */
    public int getPageCount() {
        int addCount = 0;
        if (mGridAdapter == null) {
            L.e("addData mListAdapter is null!");
        } else {
            addCount = mGridAdapter.addCount();
        }
        return addCount;
    }

    public void addData(List list) {
        if (mGridAdapter == null) {
            L.e("addData mListAdapter is null!");
        } else {
            if (list == null) {
                L.e("addData list is null!");
            } else {
                mGridAdapter.addList(list);
                upDate();
            }
        }
    }



    /**
     * List.remove(Object) drops only the first equal element and leaves the list unchanged when
     * none matches; the view refreshes either way.
     */
    public void removeData(Object obj) {
        if (mGridAdapter == null) {
            L.e("removeData mListAdapter is null!");
        } else {
            mGridAdapter.removeData(obj);
            upDate();
        }
    }

    /**
     * Returns the adapter's live list, so changes made to it show only after upDate. Returns null
     * before init.
     */
    public List getData() {
        List list = null;
        if (mGridAdapter == null) {
            L.e("getData mListAdapter is null!");
        } else {
            if (mGridAdapter.mList == null) {
                L.e("getData mListAdapter.mList is null!");
            } else {
                list = mGridAdapter.mList;
            }
        }
        return list;
    }

    public void upDate() {
        if (mGridAdapter == null) {
            L.e("upDate mListAdapter is null!");
        } else {
            mGridAdapter.notifyDataSetChanged();
        }
    }

    protected abstract AbsGridItem getListItem(int itemType);

    protected void onItemClick(AbsGridItem listItem, int position) {

    }

    protected void onItemLongClick(AbsGridItem listItem, int position) {

    }

    /**
     * getAbsItemViewType must only return values from 0 to this count minus 1, as BaseAdapter
     * requires for view recycling.
     */
    protected int getAbsViewTypeCount() {
        return 1;
    }

    protected int getAbsItemViewType(int position) {
        return 0;
    }


    /**
     * Holder for one cell. init looks up the subviews once per inflated view, and bindData refills
     * them for each position shown.
     */
    public static abstract class AbsGridItem<D> {
        public abstract void init(View contentView);

        public abstract void bindData(D t);

        public abstract int getItemLayout();

    }

    /**
     * One instance serves both click kinds and passes the holder stored in the row's tag to the
     * fragment's hooks.
     */
    private class ItemListener implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AbsGridItem item = (AbsGridItem) view.getTag();
            AbsBaseGridFragment.this.onItemClick(item, position);
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            AbsGridItem item = (AbsGridItem) view.getTag();
            AbsBaseGridFragment.this.onItemLongClick(item, position);
            // Returning true consumes the long press, so no normal click follows it.
            return true;
        }
    }

    private class GridAdapter extends BaseAdapter {

        private List mList = new ArrayList();
        /**
         * Reset by setList and incremented by addList; addData and removeData leave it alone.
         */
        private int mAddCount;

        private void setList(List list) {
            mAddCount = 0;
            mList = list;
        }

        private void addList(List list) {
            mList.addAll(list);
            mAddCount++;
        }

        private int addCount() {
            return mAddCount;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        private void addData(int index, Object obj) {
            mList.add(index, obj);
        }

        private void removeData(Object obj) {
            mList.remove(obj);
        }

        @Override
        public Object getItem(int position) {
            // Positions past the end yield null instead of throwing, and bindData then receives
            // null.
            return position > getCount() - 1 ? null : mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return getAbsItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return getAbsViewTypeCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AbsGridItem item = null;
            // A new row is inflated when there is no recycled view or its tag is not an
            // AbsGridItem. Otherwise the recycled view's holder is reused, so each holder stays
            // tied to one row view.
            if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof AbsGridItem)) {
                int type = getItemViewType(position);
                item = getListItem(type);
                // Inflating with a null parent drops the layout params declared on the item
                // layout's root.
                convertView = LayoutInflater.from(getContext()).inflate(item.getItemLayout(), null, false);
                item.init(convertView);
                convertView.setTag(item);
            } else {
                item = (AbsGridItem) convertView.getTag();
            }
            item.bindData(getItem(position));
            return convertView;
        }

    }
}
