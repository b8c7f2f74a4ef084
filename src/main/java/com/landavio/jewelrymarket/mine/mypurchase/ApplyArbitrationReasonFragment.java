/*
 * Shows a fixed list of eight reasons and hands the tapped one back to the calling activity.
 * initContent fills the list from reasonList, and ArbitrationReasonItem draws each row.
 * onItemClick reads the chosen string, returns it under the key "reson" with RESULT_OK and closes
 * the hosting activity.
 */
package com.landavio.jewelrymarket.mine.mypurchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.landavio.dmbase.activity.AbsBaseListFragment;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.components.list.DefaultListFragment;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;

//选择理由
public class ApplyArbitrationReasonFragment extends DefaultListFragment{

    @Override
    protected BaseListItem getListItem(int contentType) {
        // Every row uses the same item type whatever the content type, because the data holds only
        // reason strings.
        return new ArbitrationReasonItem();
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    protected int getMode() {
        return 0;
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        super.initContent(savedInstanceState, contentView);
        setCurrentViewStatus(1);
        List<String> mList = reasonList();
        setData(mList);
    }

    /**
     * The order here is the order shown on screen, and onItemClick looks up the tapped position in
     * it; the last entry is a catch-all "other".
     */
    public List<String> reasonList(){
        List<String> list = new ArrayList<>();
        list.add("收到商品已破损");
        list.add("卖家发错货");
        list.add("材质描述/图片与实物不符");
        list.add("尺寸拍错");
        list.add("质量问题（掉色、掉石、变形）");
        list.add("工艺粗糙");
        list.add("申请退款遭到拒绝");
        list.add("其他");
        return list;
    }

    public static class ArbitrationReasonItem extends BaseListItem<String>{
        private TextView reasonTv;

        @Override
        public int getItemLayout() {
            return R.layout.mine_purchase_arbitration_reason_item;
        }

        @Override
        public void init(View contentView) {
            reasonTv = (TextView) contentView.findViewById(R.id.arbitration_reason);
        }

        @Override
        public void bindData(String s) {
            // The row shows the reason string unchanged.
            reasonTv.setText(s);
        }
    }

    @Override
    protected void onItemClick(AbsBaseListFragment.AbsListItem listItem, int position) {
        super.onItemClick(listItem, position);
        // The cast holds because initContent only ever sets strings as the data.
        String reson = (String) getData().get(position);
        Log.d("ddddd","reson"+reson);
        Intent intent = new Intent();
        // Callers must read the reason from the result intent under this exact key.
        intent.putExtra("reson",reson);
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
    }
}
