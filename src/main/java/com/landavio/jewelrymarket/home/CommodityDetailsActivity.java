/*
 * Shows the details screen for one commodity. init reads the goodsId, currentItem and from extras
 * that start writes. It hides the buy button when from is "sale", selects the starting tab, and
 * builds a login dialog. A buy tap opens CommitOrderActivity for GoodsId when UserHelper reports a
 * login; otherwise it shows that dialog, whose right button opens LoginActivity. onResume and
 * onPause report page start and end to MobclickAgent.
 */
package com.landavio.jewelrymarket.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.user.UserHelper;
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.landavio.jewelrymarket.login.LoginActivity;
import com.umeng.analytics.MobclickAgent;

public class CommodityDetailsActivity extends BaseActivity implements DefaultDialog.IDefaultDialogClickListener {
    /**
     * CommodityGoodsFragment reads GoodsId and mFrom through its host activity: the id chooses the
     * goods to load, and mFrom decides the sold mark.
     */
    public Long GoodsId;
    public String mFrom;
    private int mCurrentItem;
    public TitleFragment mTitleFragment;

    public TabPagerFragment mTabPagerFragment;
    public DefaultDialog mDialog;
    @Bind(R.id.home_commodity_tv_buynow)
    TextView mButtonBuy;

    @OnClick({R.id.home_commodity_tv_buynow})
    public void toCommitOrder(View view) {
        // mDialog is built at the end of init, so this branch relies on init having run.
        if (UserHelper.getInstance().checkLoginState()) {
            CommitOrderActivity.start(this, GoodsId);
        } else {
            showDialog(mDialog, "");
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_fragment_commoditydetails;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        Intent intent = getIntent();
        // A missing goodsId extra gives 0, which is then sent as the goods id.
        GoodsId = intent.getLongExtra("goodsId", 0);
        mFrom = intent.getStringExtra("from");
        if(mFrom.equals("sale")){
            mButtonBuy.setVisibility(View.GONE);
        }
        mCurrentItem = intent.getIntExtra("currentItem", 0);
        // Both fragments come from the layout set by getLayoutID, so they exist once init runs.
        mTabPagerFragment = (TabPagerFragment) findFragmentById(R.id.home_fragment_tabviewpager);
        mTitleFragment = (TitleFragment) findFragmentById(R.id.home_commoditydetails_activity_title);
        mTitleFragment.setTitle("商品详情");
        mTabPagerFragment.setCurrentItem(mCurrentItem);
        // The activity is passed as the listener, so the dialog's buttons land in onClickLeftBtn
        // and onClickRightBtn below.
        mDialog = new DefaultDialog("您还没有登录", "取消", "登录", this);
    }

    /**
     * Each extra put here is read back in init under the same key; a key changed on one side only
     * falls back to the default there.
     */
    public static void start(BaseActivity activity,
                             Long goodsId, int currentItem, String from) {
        Intent intent = new Intent(activity, CommodityDetailsActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("currentItem", currentItem);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    @Override
    protected String getTag() {
        return "GenerateOrder";
    }

    @OnClick({R.id.components_title_titlefragment_imageview_back})
    public void onClick() {
        this.finish();
    }

    @Override
    public void onClickLeftBtn(DefaultDialog defaultDialog) {
        defaultDialog.dismiss();
    }

    @Override
    public void onClickRightBtn(DefaultDialog defaultDialog) {
        LoginActivity.start(this, null);
        defaultDialog.dismiss();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed to onPageEnd in onPause, which pairs the two calls.
        MobclickAgent.onPageStart("CommodityDetailsActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CommodityDetailsActivity");
        MobclickAgent.onPause(this);
    }
}
