/*
 * Hosts the address list and sets up its title and back button. start opens it as a plain list.
 * startResult and startForResult open it for a result, which turns the list into a picker whose
 * choice comes back through ReceiveAddFragment.getAddress.
 */
package com.landavio.jewelrymarket.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.landavio.jewelrymarket.home.CommitOrderActivity.OrderResponseData.OrderResonseBody.AddressListEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 收货地址: hosts ReceiveAddFragment. Started for a result it is a picker returning "Address".
 */
public class ReceiveAddressActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.home_activity_receiveaddress;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        TitleFragment title = (TitleFragment) findFragmentById(R.id.activityreceiveaddress_fragment_title);
        title.setTitle("收货地址");
        title.setRightInVisible(false);
        // The back image sits in the title fragment's layout but is found through the activity
        // window, so init can wire it directly.
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public static void start(BaseActivity activity, int type) {
        activity.startActivity(new Intent(activity, ReceiveAddressActivity.class));
    }

    public static void startResult(BaseActivity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ReceiveAddressActivity.class), requestCode);
    }

    public static void startForResult(BaseActivity activity, List<AddressListEntity> addressList, int requestCode) {
        startResult(activity, requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking here pairs with its end in onPause.
        MobclickAgent.onPageStart("ReceiveAddressActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ReceiveAddressActivity");
        MobclickAgent.onPause(this);
    }
}
