/*
 * Screen where the user picks a payment method for a service order. start packs the order number,
 * goods name, description and total price into an Intent, and init reads them back, shows the
 * formatted price and sets the title. Tapping a payment row checks its radio button. The pay
 * button opens ServicePayResultActivity with method code 1 or 2 and closes this screen. The title
 * back image and the Back key both show a cancel dialog whose right button closes the screen. The
 * class is its own dialog listener, and Umeng page and session tracking runs between onResume and
 * onPause.
 */
package com.landavio.jewelrymarket.servicebuy;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.utils.JMUtils;
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 服务支付方式选择
 *
 */
public class ServicePayActivity extends BaseActivity implements
        DefaultDialog.IDefaultDialogClickListener {
    /**
     * The order fields are filled once in init from the launching Intent and passed unchanged to
     * the result screen.
     */
    private String mOrderNO;
    private String mGoodsDes;
    private String mGoodsName;
    private double mTotlePrice;
    private TitleFragment mTitleFragment;
    @Bind(R.id.service_ServicePayActivity_tv_pay)
    TextView mTextView_pay;
    @Bind(R.id.service_ServicePayActivity_rad_zfb)
    RadioButton mRadioButton_zfb;
    @Bind(R.id.service_ServicePayActivity_rad_wxzf)
    RadioButton mRadioButton_wxzf;
    @Bind(R.id.radioGroup)
    RadioGroup mRadioGroup;

    @Override
    protected int getLayoutID() {
        return R.layout.service_activity_apply;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        Intent intent = getIntent();
        mOrderNO = intent.getStringExtra("orderNO");
        mGoodsName = intent.getStringExtra("goodsName");
        mGoodsDes = intent.getStringExtra("goodsDes");
        // A missing price extra defaults to 0, so the screen shows the converted zero rather than
        // an error.
        mTotlePrice = intent.getDoubleExtra("totlePrice", 0);
        mTextView_pay.setText(JMUtils.priceConversion(mTotlePrice));
        // The title fragment must be in this layout by the time init runs.
        mTitleFragment = (TitleFragment) findFragmentById(R.id.service_ServicePayActivity_fragment_title);
        mTitleFragment.setTitle("支付信息");
    }

    /**
     * These extra keys must match the keys read in init; renaming only one side gives null strings
     * or a 0 price.
     */
    public static void start(BaseActivity baseActivity, String orderNO,
                             String goodsName, String goodsDes, double totlePrice) {
        Intent intent = new Intent(baseActivity, ServicePayActivity.class);
        intent.putExtra("orderNO", orderNO);
        intent.putExtra("goodsName", goodsName);
        intent.putExtra("goodsDes", goodsDes);
        intent.putExtra("totlePrice", totlePrice);
        baseActivity.startActivity(intent);
    }

    @OnClick({R.id.service_ServicePayActivity_zfb_item,
            R.id.service_ServicePayActivity_wx_item,
            R.id.service_ServicePayActivity_btn_topay,
            R.id.components_title_titlefragment_imageview_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.service_ServicePayActivity_zfb_item:
                // Tapping the whole row checks its radio button, and inside the RadioGroup that
                // unchecks the other one.
                mRadioButton_zfb.setChecked(true);
                break;
            case R.id.service_ServicePayActivity_wx_item:
                mRadioButton_wxzf.setChecked(true);
                break;
            case R.id.service_ServicePayActivity_btn_topay:
                // getCheckedRadioButtonId returns -1 when nothing is checked. Then nothing happens
                // and this screen stays open.
                int radioButtonId = mRadioGroup.getCheckedRadioButtonId();
                // Method code 1 goes with the first radio button and code 2 with the second, and
                // ServicePayResultActivity receives that code along with the order data.
                if (radioButtonId == R.id.service_ServicePayActivity_rad_zfb) {
                    // 支付宝支付方式
                    ServicePayResultActivity.start(this, 1, mOrderNO, mGoodsName,
                            mGoodsDes, mTotlePrice);
                } else if (radioButtonId == R.id.service_ServicePayActivity_rad_wxzf) {
                    // 微信支付方式
                    ServicePayResultActivity.start(this, 2, mOrderNO, mGoodsName,
                            mGoodsDes, mTotlePrice);
                } else {
                    return;
                }

                // finish runs only after a result screen has started, so Back from there does not
                // return to this choice.
                finish();
                break;
            case R.id.components_title_titlefragment_imageview_back:
                DefaultDialog dialog = new DefaultDialog(getResources()
                        .getString(R.string.mine_service_cancelpay),
                        getResources().getString(R.string.cancel),
                        getResources().getString(R.string.confirm), this);
                // "cancelPay" is the tag passed to showDialog with the dialog.
                showDialog(dialog, "cancelPay");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the same cancel dialog as the title back image instead of closing the screen;
        // returning true marks the key event as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DefaultDialog dialog = new DefaultDialog(getResources().getString(
                    R.string.mine_service_cancelpay),
                    getResources().getString(R.string.cancel), getResources()
                    .getString(R.string.confirm), this);
            showDialog(dialog, "cancelPay");
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("ServicePayActivity"); //统计页面
        // onPageStart and onPageEnd time this page by name, while onResume and onPause with the
        // activity feed Umeng's session tracking. Both pairs must stay matched across onResume and
        // onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ServicePayActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClickLeftBtn(DefaultDialog dialog) {
        // The left button only closes the dialog and leaves the payment screen open.
        dialog.dismiss();
    }

    @Override
    public void onClickRightBtn(DefaultDialog dialog) {
        // The right button closes the dialog and then the activity, leaving the payment
        // unfinished.
        dialog.dismiss();
        finish();
    }

}
