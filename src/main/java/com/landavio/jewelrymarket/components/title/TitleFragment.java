/*
 * Title-bar fragment whose public setters change the visibility and content of a fixed set of
 * bound views. On the left are a back image and a left button, in the centre a title, and on the
 * right a text, an image and a button, plus a message icon. Setters share slots: showing a side's
 * button hides that side's image, and setting the right image hides the right text. The setters
 * read the @Bind fields directly, so they only work while those fields are bound.
 */
package com.landavio.jewelrymarket.components.title;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseFragment;

public class TitleFragment extends BaseFragment {
    /**
     * Public copies of view ids. RIGHT_BTN_ID is the id of the right text view mTextView2, not of
     * the button mButtonR, whose id is BTNR_ID.
     */
    public static final int BACK_IMG_ID = R.id.components_title_titlefragment_imageview_back;
    public static final int RIGHT_BTN_ID = R.id.components_title_titlefragment_textview_righttext;
    public static final int RIGHT_IMG_ID = R.id.components_title_titlefragment_imageview_rightimg;
    public static final int BTNL_ID = R.id.components_title_titlefragment_btn_left;
    public static final int BTNR_ID = R.id.components_title_titlefragment_btn_right;

    @Bind(R.id.components_title_titlefragment_imageview_back)
    ImageView mImageView1;
    @Bind(R.id.components_title_titlefragment_textview_title)
    TextView mTextView1;
    @Bind(R.id.components_title_titlefragment_textview_righttext)
    TextView mTextView2;
    @Bind(R.id.components_title_titlefragment_imageview_rightimg)
    ImageView mImageView2;

    @Bind(R.id.components_title_titlefragment_btn_left)
    Button mButtonL;
    @Bind(R.id.components_title_titlefragment_btn_right)
    Button mButtonR;
    @Bind(R.id.components_title_titlefragment_havemsg_icon)
    ImageView mHaveIcon;

    @Override
    protected int getLayoutID() {
        return R.layout.components_title_fragment_title;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
    }

	/**
	 * 设置左按钮是否显示
	 * @param isShow
	 */
	public void setIsLeftBtnShow(boolean isShow){
		if(isShow){
			// The left button takes the back image's place. Passing false hides only the button
			// and does not restore mImageView1; setLeftImg(true) does that.
			mImageView1.setVisibility(View.GONE);
			mButtonL.setVisibility(View.VISIBLE);
		}else{
			mButtonL.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置右按钮是否显示
	 * @param isShow
	 */
	public void setIsRightBtnShow(boolean isShow){
		if(isShow){
			mImageView2.setVisibility(View.GONE);
			mButtonR.setVisibility(View.VISIBLE);
		}else{
			mButtonR.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置标题
	 * */
    public void setTitle(String title) {

        mTextView1.setVisibility(View.VISIBLE);
        mTextView1.setText(title);
    }
    /**
     * 设置左只按钮图标-设为不可见
     * */
    public void setLeftImg(boolean have) {
        if(have){
            mImageView1.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE, unlike the GONE used by the other setters, keeps the image's space in the
            // layout.
            mImageView1.setVisibility(View.INVISIBLE);
        }
    }
	/**
	 * 右方标题设置
	 * */
    public void setRightTitle(String title) {
        // Only the text is made visible, so a right image shown earlier by setRightImg stays
        // visible as well.
        mTextView2.setVisibility(View.VISIBLE);
        mTextView2.setText(title);
    }
	/**
	 * 右方图标设置
	 * */
    public void setRightImg(int id) {
        mTextView2.setVisibility(View.GONE);
        mImageView2.setImageResource(id);
        mImageView2.setVisibility(View.VISIBLE);
    }
    /**
     * 右方隐藏
     * */
    public void setRightInVisible(boolean title) {
        // Only false has an effect, hiding both the right text and the right image; true leaves
        // them as they are.
        if (!title) {
            mTextView2.setVisibility(View.GONE);
            mImageView2.setVisibility(View.GONE);
        }
    }
    /**
     * 设置下方信息按钮
     * */
    public void setMesIcon(int haveIcon){
    	// Zero hides the icon, and any other value, negatives included, shows it.
    	if(haveIcon==0){
    		mHaveIcon.setVisibility(View.GONE);
    	}else{
    		mHaveIcon.setVisibility(View.VISIBLE);
    	}
    }
}
