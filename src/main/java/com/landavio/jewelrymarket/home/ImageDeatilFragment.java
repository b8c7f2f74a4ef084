package com.landavio.jewelrymarket.home;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseFragment;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.view.photoview.PhotoViewAttacher;

/**
 * The URL and mode come in through the constructor, which is why this lint check is suppressed.
 * They also go into the arguments, where a fragment that the system makes again with the empty
 * constructor reads them.
 */
@SuppressLint("ValidFragment")
public class ImageDeatilFragment extends BaseFragment {

    @Bind(R.id.GoodsImageFragment_iv_show)
    ImageView mImageView;
    /*0 是需要刷新的，1是直接加载图片的*/
    private int mFrom;
    private String mImageUrl;

    public ImageDeatilFragment(String mImageUrl, int from) {
        super();
        this.mImageUrl = mImageUrl;
        mFrom = from;
        Bundle args = new Bundle();
        args.putString("imageUrl", mImageUrl);
        args.putInt("from", from);
        setArguments(args);
    }

    public ImageDeatilFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system makes again (after a rotation or a restart) has only its
        // arguments.
        mImageUrl = getArguments().getString("imageUrl");
        mFrom = getArguments().getInt("from");
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Adds zoom and pan to the image view. The attacher instance is not kept.
        new PhotoViewAttacher(mImageView);
        mImageView.setBackgroundColor(Color.BLACK);
        // A null URL, or any mFrom other than 0 or 1, leaves only the black background.
        if (mImageUrl != null) {
            if (mFrom == 0) {
                ImageHelper.getInstance().get(mImageUrl, mImageView);
            } else if (mFrom == 1) {
                ImageHelper.getInstance().load(mImageView, mImageUrl);
            }
        }

    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_fragment_goodsimage;
    }
}
