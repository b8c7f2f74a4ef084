/*
 * Shows the photo at the "Photo" path with a full-window ClipView on top. On save it cuts the clip
 * rectangle out of a capture of the window, writes it through FileUtils.saveEditBitmap and returns
 * the path as "SavePath" with RESULT_OK. If the photo can't be loaded, the screen closes at once.
 * If saving returns null, a toast is shown and the screen stays open. Back closes without a
 * result.
 */
package com.landavio.jewelrymarket.sale.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.sale.util.Bimp;
import com.landavio.jewelrymarket.sale.util.FileUtils;
import com.landavio.jewelrymarket.sale.zoom.ClipView;
import com.landavio.jewelrymarket.view.photoview.PhotoViewAttacher;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

public class EidtPhotoActivity extends BaseActivity {

    private ClipView mClipView;
    private Bitmap bitmap;
    @Bind(R.id.iv_photo_info) ImageView mImageView;
    private Matrix matrix = new Matrix();

    @OnClick(R.id.btn_photo_save) public void tosave() {
        String imgPath = FileUtils.saveEditBitmap(getBitmap(),
                String.valueOf(System.currentTimeMillis() + "_crop"));
        if (imgPath != null) {
            Intent mIntent = new Intent();
            mIntent.putExtra("SavePath", imgPath);
            setResult(RESULT_OK, mIntent);
            finish();
        } else {
            showToast("图片保存失败");
        }
    }

    @OnClick(R.id.edit_photo_back) public void back() {
        finish();
    }

    @Override protected int getLayoutID() {
        return R.layout.edit_photo_layout;
    }

    @Override protected void init(Bundle savedInstanceState, View contentView) {
        String path = getIntent().getStringExtra("Photo");
        try {
            // On IOException the activity finishes and returns early, so no clip overlay is added.
            mImageView.setImageBitmap(Bimp.revitionImageSize(path));
        } catch (IOException e) {
            e.printStackTrace();
            finish();
            return;
        }
        new PhotoViewAttacher(mImageView);
        // The image view's top, as read at this point, is passed to the clip view as its top bar
        // height.
        initClipView(mImageView.getTop());
    }


    private void initClipView(int topOffset) {
        bitmap = ((BitmapDrawable) mImageView.getDrawable()).getBitmap();
        mClipView = new ClipView(this);
        mClipView.setCustomTopBarHeight(topOffset);
        // addContentView places the overlay above the existing layout and sizes it to fill the
        // window.
        addContentView(mClipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private Bitmap getBitmap() {
        View mView = getWindow().getDecorView();
        mView.setDrawingCacheEnabled(true);
        mView.buildDrawingCache();
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // frame.top is the top of the visible window area and is added to the clip's top margin to
        // get the row in the decor view's capture. For example, a margin of 200 and a frame top of
        // 50 start the crop at y = 250. The rectangle must fit inside the captured bitmap, or
        // createBitmap throws IllegalArgumentException.
        int stautsHeight = frame.top;
        Bitmap finalBitmap =
                Bitmap.createBitmap(mView.getDrawingCache(), mClipView.getClipLeftMargin(),
                        mClipView.getClipTopMargin() + stautsHeight, mClipView.getClipWidth(),
                        mClipView.getClipHeight());
        // The drawing cache is released once the crop has been taken from it.
        mView.destroyDrawingCache();
        return finalBitmap;
    }

    @Override protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("EidtPhotoActivity");
        MobclickAgent.onResume(this);
    }

    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EidtPhotoActivity");
        MobclickAgent.onPause(this);
    }
}
