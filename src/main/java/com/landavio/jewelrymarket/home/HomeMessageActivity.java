/*
 * Shows a goods item's message list with an input bar under it. init reads the goods id from the
 * intent, looks up the input box and send button, and sets result 20 up front. Only then does it
 * add HomeMessageFragment, which reads those public fields from this activity. Both start methods
 * build the same intent, but only the one with a request code lets the caller see result 20.
 */
package com.landavio.jewelrymarket.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 商品留言: 留言列表(HomeMessageFragment)加底部输入栏
 */
public class HomeMessageActivity extends BaseActivity implements View.OnClickListener {
    //输入框和发送按钮由HomeMessageFragment取用
    public EditText home_commoditydetailsActivity_message_tv_givemsg;
    public TextView home_fragment_message_iv_send;
    /**
     * Filled in init from the "goodsId" extra; it is 0 when the extra is missing.
     */
    public Long mGoodsId;
    private TitleFragment mTitleFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.home_activity_homemessage;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activityhomemessage_fragment_title);
        mTitleFragment.setTitle("留言");
        mTitleFragment.setRightInVisible(false);
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(this);
        mGoodsId = getIntent().getLongExtra("goodsId", 0);
        home_commoditydetailsActivity_message_tv_givemsg = (EditText) findViewById(R.id.home_commoditydetailsActivity_message_tv_givemsg);
        home_fragment_message_iv_send = (TextView) findViewById(R.id.home_fragment_message_iv_send);
        //商品详情页收到20后刷新留言
        setResult(20);
        //列表片段在输入栏和mGoodsId就绪后再加入, 它的init会立即读取它们
        if (savedInstanceState == null) {
            // Skipped after recreation because the fragment manager restores the fragment it
            // already holds; adding it again would stack a second list over the first.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activityhomemessage_layout_content, new HomeMessageFragment()).commit();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the title's back image is registered with this listener, so any other id is
        // ignored.
        if (view.getId() == R.id.components_title_titlefragment_imageview_back) {
            finish();
        }
    }

    public static void start(BaseActivity activity, Long goodsId, Long goodMessageId, int type, Long stationMessageId) {
        activity.startActivity(buildIntent(activity, goodsId, goodMessageId, type, stationMessageId));
    }

    public static void start(BaseActivity activity, Long goodsId, Long goodMessageId, int type, Long stationMessageId, int requestCode) {
        activity.startActivityForResult(buildIntent(activity, goodsId, goodMessageId, type, stationMessageId), requestCode);
    }

    /**
     * Puts all four values in as extras, but this activity itself reads only goodsId.
     */
    private static Intent buildIntent(BaseActivity activity, Long goodsId, Long goodMessageId, int type, Long stationMessageId) {
        Intent intent = new Intent(activity, HomeMessageActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("goodMessageId", goodMessageId);
        intent.putExtra("type", type);
        intent.putExtra("stationMessageId", stationMessageId);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause, so each visible stretch counts as one
        // page view.
        MobclickAgent.onPageStart("HomeMessageActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeMessageActivity");
        MobclickAgent.onPause(this);
    }
}
