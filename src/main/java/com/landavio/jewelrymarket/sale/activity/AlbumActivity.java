/*
 * Lets the user pick photos from every image bucket on the device and returns the new picks to the
 * caller as "ImageItemList" with RESULT_OK. The cap is 9 minus the number of IDs passed in as
 * "ImageListID". The Bundle init reads the intent and then calls the view init, which flattens all
 * buckets into dataList and wires the grid, empty view and finish button. initListener then
 * toggles items in and out of mList, and isShowOkBt keeps the finish label and clickability in
 * step. Back clears Bimp.tempSelectBitmap and closes without setting a result.
 */
package com.landavio.jewelrymarket.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.sale.adapter.AlbumGridViewAdapter;
import com.landavio.jewelrymarket.sale.util.AlbumHelper;
import com.landavio.jewelrymarket.sale.util.Bimp;
import com.landavio.jewelrymarket.sale.util.ImageBucket;
import com.landavio.jewelrymarket.sale.util.ImageItem;
import com.landavio.jewelrymarket.sale.util.PublicWay;
import com.landavio.jewelrymarket.sale.util.Res;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends BaseActivity {

    //显示手机里的所有图片的列表控件
    private GridView gridView;
    //当手机里没有图片时，提示用户没有图片的控件
    private TextView tv;
    //完成按钮
    private TextView okButton;

    //选中图片列表
    private ArrayList<ImageItem> mList = new ArrayList<>();
    /**
     * Kept so the finish listener can attach the picks to the Intent that started this screen and
     * hand that same Intent to setResult.
     */
    private Intent intent;
    /**
     * Replaced in init by the "ImageListID" extra; its size lowers the cap, e.g. 3 earlier IDs
     * leave room for 9 - 3 = 6 new picks.
     */
    private ArrayList<String> selectedListId = new ArrayList<>();

    //没有图片时使用的图片
    public static Bitmap bitmap;

    public static List<ImageBucket> contentList;
    private ImageView back;
    private Context mContext;


    private AlbumHelper helper;
    private AlbumGridViewAdapter gridImageAdapter;

    private ArrayList<ImageItem> dataList;

    /**
     * 完成按钮的监听
     */
    private class AlbumSendListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the items picked on this screen go back; the earlier IDs in selectedListId are
            // not included.
            intent.putExtra("ImageItemList", mList);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    private class BackListener implements View.OnClickListener {// 返回按钮监听
        @Override
        public void onClick(View v) {
            // No setResult here, so the caller sees Android's default canceled result.
            Bimp.tempSelectBitmap.clear();
            finish();
        }

    }

    @Override
    protected int getLayoutID() {
        return R.layout.plugin_camera_album;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        intent = getIntent();
        selectedListId = intent.getStringArrayListExtra("ImageListID");
        // Placeholder image, decoded on every init into a static field that other classes can
        // read.
        bitmap = BitmapFactory.decodeResource(getResources(),
                Res.getDrawableID("plugin_camera_no_pictures"));

        // Order matters: the view init creates gridImageAdapter and okButton, which initListener
        // and isShowOkBt use; isShowOkBt then disables finish because mList starts empty.
        init(contentView);
        initListener();
        isShowOkBt();
    }

    // 初始化，给左上角返回按钮添加监听
    private void init(View contentView) {

        helper = AlbumHelper.getHelper();
        helper.init(getApplicationContext());

        contentList = helper.getImagesBucketList(false);
        dataList = new ArrayList<ImageItem>();
        // Flattens every bucket's imageList into one grid list, then clears each item's selected
        // flag so the grid starts with nothing marked.
        for (int i = 0; i < contentList.size(); i++) {
            dataList.addAll(contentList.get(i).imageList);
        }
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).selected = false;
        }


        //显示返回按钮
        back = (ImageView) contentView.findViewById(Res.getWidgetID("back"));
        back.setOnClickListener(new BackListener());

        intent = getIntent();

        //显示所有图片的列表控件
        gridView = (GridView) contentView.findViewById(Res.getWidgetID("myGrid"));
        gridImageAdapter = new AlbumGridViewAdapter(AlbumActivity.this, dataList,
                selectedListId);
        gridView.setAdapter(gridImageAdapter);
        //当没有数据时显示TextView
        tv = (TextView) contentView.findViewById(Res.getWidgetID("myText"));
        // The grid shows tv in place of itself while the adapter has no items.
        gridView.setEmptyView(tv);
        //完成按钮
        okButton = (TextView) contentView.findViewById(Res.getWidgetID("ok_button"));
        // The first label counts against 9 - selectedListId.size(), e.g. "(0/7)" for 2 earlier
        // IDs; isShowOkBt overwrites it right after with the combined-count format.
        okButton.setText(Res.getString("finish") + "(" + mList.size() + "/"
                + (9 - selectedListId.size()) + ")");

    }

    private void initListener() {
        gridImageAdapter.setOnItemClickListener(new AlbumGridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final ToggleButton toggleButton, int position, boolean isChecked, Button chooseBt) {
                //选择数量达到9-selectedListID的数量（之前选中的个数），则提示
                if (mList.size() >= 9 - selectedListId.size()) {
                    toggleButton.setChecked(false);
                    chooseBt.setVisibility(View.GONE);
                    dataList.get(position).selected = false;
                    //之前没有选中过这张图片
                    if (!removeOneData(dataList.get(position))) {
                        showToast(Res.getString("only_choose_num"));
                    }
                    isShowOkBt();
                } else {
                    // Below the cap, a tap toggles membership: a picked item is removed and its
                    // badge hidden, an unpicked one is added and its badge shown.
                    if (mList.contains(dataList.get(position))) {
                        mList.remove(dataList.get(position));
                        dataList.get(position).selected = false;
                        chooseBt.setVisibility(View.GONE);
                        okButton.setText(Res.getString("finish") + "(" + mList.size()
                                + "/" + (9 - selectedListId.size()) + ")");
                    } else {//之前未被选中
                        chooseBt.setVisibility(View.VISIBLE);
                        mList.add(dataList.get(position));
                        dataList.get(position).selected = true;
                        okButton.setText(Res.getString("finish") + "(" + mList.size()
                                + "/" + (9 - selectedListId.size()) + ")");
                    }
                    isShowOkBt();
                }
            }
        });
        okButton.setOnClickListener(new AlbumSendListener());
    }


    /**
     * 取消选择
     */
    private boolean removeOneData(ImageItem imageItem) {
        // Returns true only when the item was in mList. The label then shows picks plus earlier
        // IDs against PublicWay.num, e.g. "(4/9)" if PublicWay.num is 9.
        boolean doselect = false;
        if (mList.contains(imageItem)) {
            mList.remove(imageItem);
            okButton.setText(Res.getString("finish") + "(" + (mList.size() + selectedListId.size()) + "/"
                    + PublicWay.num + ")");
            doselect = true;
        }
        return doselect;
    }

    /**
     * Finish is enabled only while at least one new pick exists. Both branches write the same
     * label.
     */
    public void isShowOkBt() {
        if (mList.size() > 0) {
            okButton.setText(Res.getString("finish") + "(" + (mList.size() + selectedListId.size()) + "/"
                    + PublicWay.num + ")");
            okButton.setPressed(true);
            okButton.setClickable(true);
        } else {
            okButton.setText(Res.getString("finish") + "(" + (mList.size() + selectedListId.size()) + "/"
                    + PublicWay.num + ")");
            okButton.setPressed(false);
            okButton.setClickable(false);
        }
    }

    @Override
    protected void onRestart() {
        // Refreshes the finish button when the user comes back to this screen.
        isShowOkBt();
        super.onRestart();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page tracking for this screen, paired with the calls in onPause.
        MobclickAgent.onPageStart("AlbumActivity");
        MobclickAgent.onResume(AlbumActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AlbumActivity");
        MobclickAgent.onPause(this);
    }
}
