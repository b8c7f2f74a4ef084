package com.landavio.jewelrymarket.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alipay.stub.AliPayTask;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.pay.PayRequest;
import com.landavio.jewelrymarket.base.pay.WXPayTask;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Pays one order and shows the outcome in PayResultFragment: loading while paying, then success,
 * "WeChat not installed" or failure with a repay button. Pay type 1 is Alipay, 2 is WeChat.
 */
public class PayResultActivity extends BaseActivity implements PayRequest {
    public String mOrderNo;
    public boolean isService;
    private int mPayType;
    private String mName;
    private String mDesc;
    private double mPrice;
    private TitleFragment mTitleFragment;
    private PayResultFragment mPayResultFragment;
    private WXPayTask mWXPayTask;

    /**
     * The fragment reads mOrderNo and isService while the content view is being set, so the
     * extras are read before that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mOrderNo = intent.getStringExtra("orderNo");
        mPayType = intent.getIntExtra("payType", 0);
        mName = intent.getStringExtra("name");
        mDesc = intent.getStringExtra("desc");
        mPrice = intent.getDoubleExtra("price", 0);
        isService = intent.getBooleanExtra("isService", false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.buy_activity_payresult;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activitypayresult_fragment_title);
        mTitleFragment.setTitle("支付结果");
        mTitleFragment.setRightInVisible(false);
        mPayResultFragment = (PayResultFragment) findFragmentById(R.id.activitypayresult_fragment_content);
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        pay();
    }

    public static void start(BaseActivity activity, String orderNo, int payType, String name, String desc, double price, boolean isService) {
        Intent intent = new Intent(activity, PayResultActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("payType", payType);
        intent.putExtra("name", name);
        intent.putExtra("desc", desc);
        intent.putExtra("price", price);
        intent.putExtra("isService", isService);
        activity.startActivity(intent);
    }

    /**
     * Starts paying; the fragment calls this again for a repay. A WeChat payment still under way
     * is not started twice.
     */
    public void pay() {
        if (mPayType == 2) {
            if (mWXPayTask == null || !mWXPayTask.isBusying()) {
                mWXPayTask = new WXPayTask(this);
            }
        } else {
            onResponse(AliPayTask.PAID.equals(new AliPayTask().pay(mOrderNo, mPrice)) ? 0 : -1, null);
        }
    }

    @Override
    public String getOrderNO() {
        return mOrderNo;
    }

    @Override
    public String getOrderName() {
        return mName;
    }

    @Override
    public String getOrderDes() {
        return mDesc;
    }

    @Override
    public double getOrderPrice() {
        return mPrice;
    }

    /**
     * 0 is paid, 36 is WeChat not installed (WXPayTask), anything else (cancelled, failed, no
     * reply) shows the failure view.
     */
    @Override
    public void onResponse(int errCode, String errMsg) {
        if (errCode == 0) {
            mPayResultFragment.setCurrentViewStatus(1);
        } else if (errCode == 36) {
            mPayResultFragment.setCurrentViewStatus(2);
        } else {
            mPayResultFragment.setCurrentViewStatus(3);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PayResultActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PayResultActivity");
        MobclickAgent.onPause(this);
    }
}
