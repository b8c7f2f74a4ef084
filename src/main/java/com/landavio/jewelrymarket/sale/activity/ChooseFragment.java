/*
 * Lists goods types fetched with a "goodsType" request and returns the user's pick to the calling
 * screen. initContent and to() queue a ChooseAPI built from the host ChooseActivity's mType and
 * mFilter; onResponse fills the list, and onErrorResponse shows a toast and changes the view
 * status. In the host's plain mode a tap returns the Type under "data". In flag mode a leaf is
 * appended to mTypes and returned as "datas" with its code as "mCode". A non-leaf opens a nested
 * ChooseActivity with request code 1, and onActivityResult combines its reply with the remembered
 * non-leaf.
 */
package com.landavio.jewelrymarket.sale.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.landavio.dmbase.activity.AbsBaseListFragment;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.components.list.DefaultListViewFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseFragment extends DefaultListViewFragment {

    private ChooseResponseData.ChooseResponseBody.Type t;

    /**
     * The chosen path, created in initContent, which must run before any item click or result
     * arrives.
     */
    private List<ChooseResponseData.ChooseResponseBody.Type> mTypes;
    /**
     * The non-leaf tapped in flag mode, held until the nested screen replies in onActivityResult.
     */
    private ChooseResponseData.ChooseResponseBody.Type nType;
    @Override
    protected BaseListItem getListItem(int type) {
        return new ChooseItem();
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        super.initContent(savedInstanceState, contentView);
        mTypes=new ArrayList<>();
        APIHelper.getInstance().putAPI(new ChooseAPI(this, ((ChooseActivity) getBaseActivity()).mType, ((ChooseActivity) getBaseActivity()).mFilter));
    }

    @OnClick(R.id.base_fragment_tv_againloading)
    public void to(){
        // Same request as initContent; a new ChooseAPI is built because its body is fixed at
        // construction.
        APIHelper.getInstance().putAPI(new ChooseAPI(this, ((ChooseActivity) getBaseActivity()).mType, ((ChooseActivity) getBaseActivity()).mFilter));
    }
    public static class ChooseAPI extends BaseAPI<ChooseFragment, ChooseRequestBody, ChooseResponseData> {
        private ChooseRequestBody body;

        protected ChooseAPI(ChooseFragment chooseFragment, String mType, int filter) {
            super(chooseFragment);
            body = new ChooseRequestBody(mType, filter);
        }

        @Override
        protected ChooseRequestBody getRequestBody() {
            return body;
        }

        @Override
        protected String getRequestType() {
            return "goodsType";
        }


        @Override
        protected Class<ChooseResponseData> getResponseDataClazz() {
            return ChooseResponseData.class;
        }

        @Override
        protected void onResponse(ChooseFragment chooseFragment, ChooseResponseData chooseResponseData) {
            // The fetched types become the list data, one ChooseItem row each.
            chooseFragment.setData(chooseResponseData.body.types);
        }
        @Override
        protected void onErrorResponse(ChooseFragment chooseFragment, int errorCode, String msg) {
            chooseFragment.showToast("网络异常,稍后再试");
            chooseFragment.setCurrentViewStatus(3);
        }
    }

    public static class ChooseResponseData extends ResponseData<ChooseResponseData.ChooseResponseBody> {
        public static class ChooseResponseBody extends ResponseData.ResponseBody {
            public List<Type> types;

            /**
             * Serializable so a single Type can travel as "data" and a list of them as "datas" in
             * Intent extras. The constructor does not set platformFee.
             */
            public static class Type implements Serializable{
                public String itemCode;
                public String itemName;
                public String isLeaf;
                public String platformFee;

                public Type(String itemCode,String itemName,String isLeaf) {
                    this.itemCode = itemCode;
                    this.itemName = itemName;
                    this.isLeaf=isLeaf;
                }
            }
        }
    }

    public static class ChooseRequestBody extends RequestBody {
        String typeCode;
        int filter;

        public ChooseRequestBody(String mType, int filter) {
            this.typeCode = mType;
            this.filter = filter;
        }
    }

    public static class ChooseItem extends BaseListItem<ChooseResponseData.ChooseResponseBody.Type> {
        public TextView item;
        @Override
        public int getItemLayout() {
            return R.layout.choose_list_item_layout;
        }

        @Override
        public void init(View contentView) {
            item = (TextView) contentView.findViewById(R.id.choose_list_item);
        }

        @Override
        public void bindData(ChooseResponseData.ChooseResponseBody.Type type) {
            // The row's view carries its Type as a tag along with the shown name.
            item.setTag(type);
            item.setText(type.itemName);
        }
    }

    @Override
    protected void onItemClick(AbsBaseListFragment.AbsListItem listItem, int position) {
        super.onItemClick(listItem, position);
        if(((ChooseActivity)getBaseActivity()).mFlag){
            t = (ChooseResponseData.ChooseResponseBody.Type) getData().get(position);
            // Only the string "1" counts as a leaf; any other value takes the nested route.
            if(t.isLeaf.equals("1")){
                // A fresh fragment's mTypes is empty, so a leaf tapped directly yields a
                // one-element "datas" list.
                mTypes.add(t);
                Intent intent = new Intent(getContext(), WriteGoodActivity.class);
                intent.putExtra("datas", (java.io.Serializable) mTypes);
                intent.putExtra("mCode",t.itemCode);
                getBaseActivity().setResult(ChooseActivity.mRequestType,intent);
                getBaseActivity().finish();
            }else {
                nType=t;
                // The nested title comes from the host's mTypes entry 1, so in this branch the
                // host's list needs at least two entries. The nested screen opens in plain mode,
                // because startForResult sets mFlag false.
                ChooseActivity.startForResult(getBaseActivity(),t.itemCode,((ChooseActivity)getBaseActivity()).mTypes.get(1).itemName,1);
            }
        }else {
            // Plain mode returns the single tapped Type under "data"; this is what
            // onActivityResult reads when a nested screen replies.
            ChooseResponseData.ChooseResponseBody.Type t= (ChooseResponseData.ChooseResponseBody.Type) getData().get(position);
            Intent intent = new Intent(getContext(), WriteGoodActivity.class);
            intent.putExtra("data", t);
            getBaseActivity().setResult(ChooseActivity.mRequestType,intent);
            getBaseActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Example: tapping non-leaf A opens a nested screen, and tapping B there returns B as
        // "data". mTypes gets A then B appended, and the code of B is sent as "mCode".
        if(requestCode==1&&data!=null){
            ChooseResponseData.ChooseResponseBody.Type mData= (ChooseResponseData.ChooseResponseBody.Type) data.getSerializableExtra("data");
            mTypes.add(nType);
            mTypes.add(mData);
            Intent intent = new Intent(getContext(), WriteGoodActivity.class);
            intent.putExtra("datas", (java.io.Serializable) mTypes);
            intent.putExtra("mCode",mData.itemCode);
            getBaseActivity().setResult(ChooseActivity.mRequestType,intent);
            getBaseActivity().finish();
        }

    }
}
