/*
 * Lists the user's receiving addresses, and a tap either picks one or edits it. Each
 * AddressListAPI request fetches the list. Its reply goes to setAddressList, or to setErrorView on
 * failure or when the reply has no list. The list is fetched on every resume, on refresh and from
 * the error view's retry button. A tap checks whether the host was started for a result: if so the
 * address goes back to the caller, otherwise AddAddressActivity opens in update mode.
 */
package com.landavio.jewelrymarket.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.landavio.dmbase.activity.AbsBaseListFragment;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.components.list.DefaultListFragment;
import com.landavio.jewelrymarket.home.CommitOrderActivity.OrderResponseData.OrderResonseBody.AddressListEntity;

import java.util.List;

/**
 * The user's receiving addresses ("addressList"), reloaded on every resume so additions and edits
 * show up. When the host was started for a result, a tap returns that address under "Address"
 * with RESULT_OK; otherwise a tap opens it for editing. The add button sits under the list, and
 * alone in the empty view.
 */
public class ReceiveAddFragment extends DefaultListFragment {

    /**
     * Reads back the address a picker result carries under "Address". data must be non-null, and
     * the cast assumes the extra was put there by onItemClick.
     */
    public static AddressListEntity getAddress(Intent data) {
        return (AddressListEntity) data.getSerializableExtra("Address");
    }

    @Override
    protected BaseListItem getListItem(int viewType) {
        return new AddressItem();
    }

    @Override
    protected int getFooterLayoutID() {
        return R.layout.home_receiveaddress_add;
    }

    @Override
    protected int getEmptyLayoutID() {
        return R.layout.home_receiveaddress_add;
    }

    @Override
    protected void initFooter(View footer) {
        super.initFooter(footer);
        initAddButton(footer);
    }

    @Override
    protected void initEmpty(Bundle savedInstanceState, View emptyView) {
        initAddButton(emptyView);
    }

    @Override
    protected void initError(Bundle savedInstanceState, View errorView) {
        // Retry sets status 0 and sends the list request again; the reply then goes through
        // setAddressList or setErrorView like any other load.
        errorView.findViewById(R.id.base_fragment_tv_againloading).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentViewStatus(0);
                APIHelper.getInstance().putAPI(new AddressListAPI(ReceiveAddFragment.this));
            }
        });
    }

    private void initAddButton(View view) {
        view.findViewById(R.id.home_receiveaddress_btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens AddAddressActivity in "add" mode with no address; the new entry shows up
                // because onResume reloads the list on return.
                AddAddressActivity.start((BaseActivity) getActivity(), "add", null);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, the first one included, so entries added or edited in
        // AddAddressActivity appear on return.
        APIHelper.getInstance().putAPI(new AddressListAPI(this));
    }

    @Override
    protected void onRefresh() {
        APIHelper.getInstance().putAPI(new AddressListAPI(this));
    }

    /**
     * Left empty: the list comes only from the AddressListAPI calls made on resume, refresh and
     * retry.
     */
    @Override
    protected void onLoadMore() {
    }

    @Override
    protected void onItemClick(AbsBaseListFragment.AbsListItem listItem, int position) {
        super.onItemClick(listItem, position);
        AddressListEntity address = (AddressListEntity) getData().get(position);
        Activity activity = getActivity();
        // getCallingActivity is non-null only when the host was started with
        // startActivityForResult, which ReceiveAddressActivity.startResult does. That choice
        // decides between picking and editing.
        if (activity.getCallingActivity() != null) {
            Intent intent = new Intent();
            intent.putExtra("Address", address);
            // RESULT_OK with the address under "Address" is what getAddress reads back in the
            // caller.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            AddAddressActivity.start((BaseActivity) activity, "update", address);
        }
    }

    private void setAddressList(List<AddressListEntity> addressList) {
        // setAddressList and setErrorView both call stopPull first, so a refresh ends the same way
        // on success and on failure.
        stopPull();
        setData(addressList);
        // An empty list sets status 2 after the data is set; a non-empty list leaves the status as
        // it was.
        if (addressList.size() == 0) {
            setCurrentViewStatus(2);
        }
    }

    private void setErrorView(String msg) {
        stopPull();
        setCurrentViewStatus(3);
        if (msg != null) {
            showToast(msg);
        }
    }

    public static class AddressItem extends BaseListItem<AddressListEntity> {
        private TextView mTextView_receiver;
        private TextView mTextView_mobile;
        private TextView mTextView_address;
        private TextView mTextView_default;

        @Override
        public int getItemLayout() {
            return R.layout.home_receiveaddress_item;
        }

        @Override
        public void init(View contentView) {
            mTextView_receiver = (TextView) contentView.findViewById(R.id.home_receiveaddress_item_receiver);
            mTextView_mobile = (TextView) contentView.findViewById(R.id.home_receiveaddress_item_mobile);
            mTextView_address = (TextView) contentView.findViewById(R.id.home_receiveaddress_item_address);
            mTextView_default = (TextView) contentView.findViewById(R.id.home_receiveaddress_item_default);
        }

        @Override
        public void bindData(AddressListEntity address) {
            mTextView_receiver.setText(address.receiver);
            mTextView_mobile.setText(address.receiverMobile);
            // The area and the detailed address are joined with no separator.
            mTextView_address.setText(address.area + address.detailedAddress);
            mTextView_default.setVisibility(address.isDefault ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reuses CommitOrderActivity's list request body and order response type; only the addressList
     * field of the reply is read.
     */
    public static class AddressListAPI extends BaseAPI<ReceiveAddFragment, RequestBody, CommitOrderActivity.OrderResponseData> {

        protected AddressListAPI(ReceiveAddFragment fragment) {
            super(fragment);
        }

        @Override
        protected RequestBody getRequestBody() {
            return new CommitOrderActivity.ListResquestBody();
        }

        @Override
        protected String getRequestType() {
            return "addressList";
        }

        @Override
        protected Class<CommitOrderActivity.OrderResponseData> getResponseDataClazz() {
            return CommitOrderActivity.OrderResponseData.class;
        }

        @Override
        protected void onResponse(ReceiveAddFragment fragment, CommitOrderActivity.OrderResponseData data) {
            // A reply without a body or without an address list counts as an error, passed on with
            // no message, so no toast is shown.
            if (data == null || data.body == null || data.body.addressList == null) {
                fragment.setErrorView(null);
            } else {
                fragment.setAddressList(data.body.addressList);
            }
        }

        @Override
        protected void onErrorResponse(ReceiveAddFragment fragment, int errorCode, String msg) {
            fragment.setErrorView(msg);
        }
    }
}
