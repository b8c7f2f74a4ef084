/*
 * Shows a fixed set of nine jewelry categories in a three-column grid and opens a search screen
 * for the category the user taps. init builds the category list first, then hands that same list
 * to SortAdapter, which keeps the reference rather than copying it. Each row binds one God entry's
 * name and drawable to its views and attaches a listener that passes the name and code to
 * SearchSortActivity.start. The tap handler casts the host activity to SortActivity, so the
 * fragment must be shown inside one.
 */
package com.landavio.jewelrymarket.home.sort;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.landavio.dmbase.debug.L;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SortFragment extends BaseFragment{
    @Bind(R.id.recycle_sortfragment)
    RecyclerView mRecyclerView;
    /**
     * Raw list of God entries, filled by initList and shared with the adapter.
     */
    List mList;
    SortAdapter mSortAdapter;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Must run before the adapter is built, since SortAdapter keeps whatever mList holds at
        // construction; nine entries in three columns give three rows.
        initList();
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(manager);
        mSortAdapter = new SortAdapter(mList);
        mRecyclerView.setAdapter(mSortAdapter);
    }
    private void initList(){
        mList = new ArrayList();
        // Each entry holds a display name, a drawable id and a category code; the code is what a
        // tap sends to the search screen.
        mList.add(0,new God("戒指",R.drawable.jiezhi,"0001"));
        mList.add(1,new God("吊坠",R.drawable.dioazhui,"0002"));
        mList.add(2,new God("耳饰",R.drawable.ershi,"0003"));
        mList.add(3,new God("手链",R.drawable.shoulian,"0004"));
        mList.add(4,new God("项链",R.drawable.xianglian,"0005"));
        mList.add(5,new God("手镯",R.drawable.shouzhuo,"0007"));
        mList.add(6,new God("胸针",R.drawable.xiognzhen,"0006"));
        mList.add(7,new God("脚链",R.drawable.jiaolian,"0008"));
        mList.add(8,new God("其他",R.drawable.home_category_icon,"0009"));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.sortfragment;
    }

    class SortAdapter extends RecyclerView.Adapter<SortAdapter.Viewholder>{
        List<God> mList;
        public SortAdapter(List<God> list){
            this.mList = list;
        }
        @Override
        public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
            Viewholder holder = new Viewholder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.recycle_item_sort, parent, false));
            return holder;
        }
        @Override
        public void onBindViewHolder(final Viewholder holder, final int position) {
            final God mGod = mList.get(position);
            L.d(mGod.toString());
            holder.mTextView.setText(mGod.tv_names);
            holder.mImageView.setImageResource(mGod.iv_goods);
            // The listener captures this row's God, so each rebind replaces it with one for the
            // item now shown.
            holder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchSortActivity.start((SortActivity)getActivity(), mGod.tv_names, mGod.code);
                }
            });
        }
        @Override
        public int getItemCount() {
            // Reports no items instead of throwing when the list is null.
            return mList == null? 0 : mList.size();
        }
        /**
         * Looks up the three child views once per inflated row, so binding does not search the row
         * again.
         */
        public class Viewholder extends RecyclerView.ViewHolder{
            TextView mTextView;
            ImageView mImageView;
            RelativeLayout mRelativeLayout;
            public Viewholder(View itemView) {
                super(itemView);
                mImageView = (ImageView) itemView.findViewById(R.id.iv_goods);
                mTextView = (TextView) itemView.findViewById(R.id.tv_goodsname);
                mRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.recycle_content);
            }
        }
    }
    /**
     * 分组类
     */
    class God {
        String tv_names;
        int iv_goods;
        String code;

        public God(String tv_names,int iv_goods,String code) {
            this.tv_names = tv_names;
            this.iv_goods = iv_goods;
            this.code = code;
        }
        @Override
        public String toString() {
            // The log text shows name and drawable id but leaves out the code.
            return "God{" +
                    "tv_names='" + tv_names + '\'' +
                    ", iv_goods=" + iv_goods +
                    '}';
        }
    }
}
