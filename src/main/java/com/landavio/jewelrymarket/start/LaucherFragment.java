package com.landavio.jewelrymarket.start;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseFragment;

/**
 * Shows one image, chosen by resource id, in a full-screen fragment. The id also goes into the
 * arguments, where a fragment that the system makes again with the empty constructor reads it.
 */
public class LaucherFragment extends BaseFragment {

    private ImageView mImageView;
    private int mImageId;

    public LaucherFragment(int imageId) {
        this.mImageId = imageId;
        Bundle args = new Bundle();
        args.putInt("imageId", imageId);
        setArguments(args);
    }

    public LaucherFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system makes again (after a rotation or a restart) has only its
        // arguments.
        mImageId = getArguments().getInt("imageId");
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The layout root must itself be an ImageView, or this cast throws ClassCastException.
        mImageView = (ImageView) contentView;
        mImageView.setImageResource(mImageId);

    }

    @Override
    protected int getLayoutID() {
        return R.layout.launcher_fragment_layout;
    }
}
