/*
 * Renders the tracking steps of one shipment as a scrolling list with two row styles.
 * DefaultScrollListFragment drives it: getAbsItemViewType maps position 0 to ITEM_TYPE_FIRST and
 * every other position to ITEM_TYPE_OTHER, and getListItem builds a LogisticsItem for the
 * requested type. Each item finds its three views in init, then in bindData sets the step's
 * description and time and picks the marker image from its type. The steps come from
 * LogisticsFragment, which passes infoList to setData. onResume and onPause report page start and
 * end to Umeng analytics.
 */
package com.landavio.jewelrymarket.mine.myservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.components.list.DefaultScrollListFragment;
import com.umeng.analytics.MobclickAgent;

public class LogisticsDetailFragment  extends DefaultScrollListFragment {

    /**
     * These are the only two values getAbsItemViewType returns, matching the count of 2 from
     * getAbsViewTypeCount.
     */
    private static final int ITEM_TYPE_FIRST = 1;
    private static final int ITEM_TYPE_OTHER = 0;

    @Override
    protected View getList(View contentView) {
        // The inflated content view is itself used as the list.
        return contentView;
    }

    @Override
    protected BaseListItem getListItem(int absItemViewType) {
        return new LogisticsItem(absItemViewType);
    }

    @Override
    protected int getAbsViewTypeCount() {
        return 2;
    }

    @Override
    protected int getAbsItemViewType(int position) {
        // The style depends only on position. With five steps, position 0 gets the end marker and
        // positions 1 to 4 get the dot.
        if (position == 0){
            return ITEM_TYPE_FIRST;
        }else {
            return ITEM_TYPE_OTHER;
        }
    }




    public static class LogisticsItem extends BaseListItem<LogisticsFragment.LogisticsResponseData.LogisticsResponseBody.InfoListEntity> {
        private ImageView imageView;
        private TextView textViewState;
        private TextView textViewTime;
        /**
         * Fixed when the item is created, so one item instance always draws the same marker style.
         */
        private int type;

        public LogisticsItem(int type) {
            this.type = type;
        }

        @Override
        public int getItemLayout() {
            return R.layout.mine_fragment_service_logisticsitem;
        }

        @Override
        public void init(View userTreasureDetailView) {
            // init must run before bindData, because bindData writes to the views found here.
            imageView = (ImageView) userTreasureDetailView.findViewById(R.id.mine_LogisticsItem_iv_img);
            textViewState = (TextView) userTreasureDetailView.findViewById(R.id.mine_LogisticsItem_tv_state);
            textViewTime = (TextView) userTreasureDetailView.findViewById(R.id.mine_LogisticsItem_tv_time);
        }

        @Override
        public void bindData(LogisticsFragment.LogisticsResponseData.LogisticsResponseBody.InfoListEntity logisticsEntity) {
            // The entity's isEnd flag is not read here. The first-row marker comes from the item's
            // type alone.
            textViewState.setText(logisticsEntity.des);
            textViewTime.setText(logisticsEntity.time);


            /**
             * 第一个item特殊处理
             */
            if (type == ITEM_TYPE_FIRST){
                imageView.setBackgroundResource(R.mipmap.mine_service_logistics_end);
            }else {
                imageView.setBackgroundResource(R.drawable.sale_fragment_dot);
            }



        }
    }





    /**
     * This layout is shown for the error state, and the next method supplies the layout for an
     * empty list.
     */
    @Override
    protected int getErrorLayoutID() {
        return R.layout.components_fragment_uploadiamge_empty;
    }

    @Override
    protected int getEmptyLayoutID() {
        return R.layout.mine_fragment_service_logistics_empty;
    }
    @Override
    public void onResume() {
        super.onResume();
        // The page name here must match the one in onPageEnd so Umeng pairs the two calls.
        MobclickAgent.onPageStart("LogisticsDetailFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LogisticsDetailFragment");
    }
}
