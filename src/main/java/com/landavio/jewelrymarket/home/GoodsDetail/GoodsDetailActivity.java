/*
 * Goods detail screen that hosts GoodsDetailFragment and hands it the back press and certain
 * activity results. Callers open it with start, or with startForResult to also pass position and
 * isLove and get a result back. Each pause sends the time spent on the screen since the last
 * resume to MobclickAgent as the "detailTimes" event. A static helper, detect, reports whether a
 * network is available.
 */
package com.landavio.jewelrymarket.home.GoodsDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

public class GoodsDetailActivity extends BaseActivity {
    private GoodsDetailFragment mGoodsDetailSecondFragment;
    public int messageCode;
    public TitleFragment mTitleFragment;
    private Long mMCurrentTimeMillis;

    @Override
    protected int getLayoutID() {
        return R.layout.home_activity_newgoodsdetail;
    }


    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The fragment comes from the layout by id; onBackPressed and onActivityResult call it, so
        // it must be present in home_activity_newgoodsdetail.
        mGoodsDetailSecondFragment = (GoodsDetailFragment) findFragmentById(R.id.NewGoodsDetailActivity_fragment_content);

    }

    @Override
    protected String getTag() {
        return "home";
    }

    public static void start(BaseActivity activity, Long goodsID, int type) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra("goodsID", goodsID);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }


    public static void startForResult(BaseActivity activity,Long goodsID, int type, int position, boolean isLove, int requestCode){
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra("goodsID", goodsID);
        intent.putExtra("type", type);
        intent.putExtra("position",position);
        intent.putExtra("isLove",isLove);
        activity.startActivityForResult(intent,requestCode);
    }


    @Override
    public void onBackPressed() {

        // super is not called, so the default back handling does not run here; the fragment's
        // setData decides what happens.
        mGoodsDetailSecondFragment.setData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        // The share library receives every result first; only result codes 20 and 19 also reach
        // the fragment.
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);


        if (resultCode == 20) {
            mGoodsDetailSecondFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == 19) {
            mGoodsDetailSecondFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * @param act
     * @return true = 网络可用, false = 网络不可用
     */
    public static boolean detect(Activity act) {
        // Returns true only when the connectivity service exists and the active network is
        // non-null and available; otherwise it returns false.
        boolean result = false;
        // 获得网络状态管理器
        ConnectivityManager connectivityManager = (ConnectivityManager) act.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            // 获取NetworkInfo对象
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isAvailable()) {
                result = true;
            }
        }
        return result;

    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
        mMCurrentTimeMillis=0L;
       // Marks when the screen came to the front, so onPause can measure the visit.
       mMCurrentTimeMillis = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
        long mCurrentTimeMillis = System.currentTimeMillis();
        // Duration of this visit in milliseconds; resumed at 1000 and paused at 4500 gives 3500,
        // sent as the string "3500".
        Long time= mCurrentTimeMillis-mMCurrentTimeMillis;

        MobclickAgent.onEvent(getBaseContext(), "detailTimes", time + "");
        Log.i("ddddd",time+"time");
        time=0L;
        Log.i("dddd",time+"");
    }


}
