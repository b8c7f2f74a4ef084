/*
 * Opens a screen for changing the price of a sold item. start() packs four extras into the Intent,
 * init() sets the title bar and makes its back arrow call finish(), and the content fragment reads
 * the extras. onResume and onPause report each visit to Umeng analytics under the class name.
 */
package com.landavio.jewelrymarket.mine.mysale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Hosts SaleAlterPriceFragment with the goods name, picture, price and order number it reads.
 */
public class SaleAlterPriceActivity extends BaseActivity {
    private TitleFragment mTitleFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.mine_activity_sale_alterprice;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activityalterprice_fragment_title);
        mTitleFragment.setTitle("修改价格");
        mTitleFragment.setRightInVisible(false);
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The extra keys are upper-case, and keys are case-sensitive. The price goes in as an int, so
     * the reader must use getIntExtra("PRICE", ...); a string getter would get null.
     */
    public static void start(BaseActivity activity, int price, String goodName, String goodPic, String orderNo) {
        Intent intent = new Intent(activity, SaleAlterPriceActivity.class);
        intent.putExtra("PRICE", price);
        intent.putExtra("GOODNAME", goodName);
        intent.putExtra("GOODPIC", goodPic);
        intent.putExtra("ORDERNO", orderNo);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd take the same page name, so Umeng can pair each visit's start
        // with its end.
        MobclickAgent.onPageStart("SaleAlterPriceActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SaleAlterPriceActivity");
        MobclickAgent.onPause(this);
    }
}
