/*
 * Shows a checkout screen for one purchase. start packs the goods number, name, description, total
 * price and service flag into an Intent; init reads them back and displays the formatted price.
 * The radio group holds the current payment choice, and ToPay passes it with the goods data to
 * PayResultActivity. The back arrow and the system back key only open a confirm dialog: its right
 * button finishes the activity and its left button dismisses it. MobclickAgent page tracking is
 * paired across onResume and onPause.
 */
package com.landavio.jewelrymarket.buy;

import android.content.Intent;
import android.os.Bundle;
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
 * The dialog built in init receives this activity as its listener, so its two buttons call
 * onClickLeftBtn and onClickRightBtn below.
 */
public class CashierActivity extends BaseActivity implements DefaultDialog.IDefaultDialogClickListener{
    @Bind(R.id.home_cashier_rad_zfb)
    RadioButton home_cashier_rad_zfb;//支付宝
    @Bind(R.id.home_cashier_rad_wxzf)
    RadioButton home_cashier_rad_wxzf;//微信
    @Bind(R.id.radioGroup)
    RadioGroup home_cashier_rad_radiogroup;
    @Bind(R.id.home_activity_cashier_pay)
    TextView home_activity_cashier_pay;//订单金额
    private TitleFragment mTitleFragment;
    private String mGoodsName;
    private String mGoodsNo;
    private String mGoodsDes;
    private double mTotlePrice;

    /**
     * Read from the Intent in init and forwarded unchanged to PayResultActivity.
     */
    public boolean isService;
    private DefaultDialog dialog;

    @OnClick(R.id.home_activity_cashier_zfb_item)
    public void checkedzfb(View view) {
        home_cashier_rad_zfb.setChecked(true);

    }

    @OnClick(R.id.home_activity_cashier_wx_item)
    public void  checkedwx(View view){
        home_cashier_rad_wxzf.setChecked(true);
    }

    @OnClick(R.id.home_cashier_btn_topay)
    public void ToPay(View view) {
        // Returns -1 when nothing is checked. The default case then returns and the cashier
        // stays open.
        int checkID = home_cashier_rad_radiogroup.getCheckedRadioButtonId();
        // Example: with the zfb button checked, code 1 is sent; with wxzf checked, code 2. finish
        // runs only after a result screen has been started, because the default case returns
        // first.
        switch (checkID) {
            case R.id.home_cashier_rad_zfb://支付宝
                PayResultActivity.start(this, mGoodsNo, 1,mGoodsName,mGoodsDes,mTotlePrice,isService);
                break;
            case R.id.home_cashier_rad_wxzf:
                PayResultActivity.start(this, mGoodsNo, 2,mGoodsName,mGoodsDes,mTotlePrice,isService);
                break;
            default:
                return;
        }
        finish();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_activity_cashier;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        Intent intent = getIntent();
        // These keys must match the ones written in start; a mismatched key leaves the string
        // null.
        mGoodsNo = intent.getStringExtra("goodsNo");
        mGoodsName = intent.getStringExtra("goodsName");
        mGoodsDes = intent.getStringExtra("goodsDes");
        // A missing price extra gives 0, which is then shown as the order amount.
        mTotlePrice  =intent.getDoubleExtra("totlePrice",0);
        home_activity_cashier_pay.setText(JMUtils.priceConversionInt(mTotlePrice));
        // The cast assumes the layout places a TitleFragment under this id and that it is already
        // attached when init runs.
        mTitleFragment = (TitleFragment) findFragmentById(R.id.home_cashier_activity_title);
        isService = intent.getBooleanExtra("isService", false);
        mTitleFragment.setTitle("支付信息");
        // Built once and reused by both back paths, so each back press shows the same instance.
        dialog = new DefaultDialog(getString(R.string.home_pay_dialog_tv_title),
                getString(R.string.home_order_dialog_cancel),
                getString(R.string.home_order_dialog_ok), this);
    }

    /**
     * This is where every extra read by init is written, so callers should open the cashier
     * through this method to keep the keys in step.
     */
    public static void start(BaseActivity baseActivity, String goodNo,String goodsName,String goodsDes,double totlePrice,boolean isService) {
        Intent intent = new Intent(baseActivity, CashierActivity.class);
        intent.putExtra("goodsNo", goodNo);
        intent.putExtra("goodsName", goodsName);
        intent.putExtra("goodsDes", goodsDes);
        intent.putExtra("totlePrice", totlePrice);
        intent.putExtra("isService", isService);
        baseActivity.startActivity(intent);
    }

    @Override
    protected String getTag() {
        return "buy";
    }

    @OnClick(R.id.components_title_titlefragment_imageview_back)
    public void onClick() {
        showDialog(dialog,null);
    }

    @Override
    public void onClickLeftBtn(DefaultDialog defaultDialog) {
        defaultDialog.dismiss();
    }

    @Override
    public void onClickRightBtn(DefaultDialog defaultDialog) {
        // The right button confirms leaving: the activity closes without any payment being
        // started.
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; only the dialog's right
        // button does.
        showDialog(dialog,null);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause for the two calls to
        // pair up.
        MobclickAgent.onPageStart("CashierActivity"); //友盟页面统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CashierActivity");
        MobclickAgent.onPause(this);
    }
}
