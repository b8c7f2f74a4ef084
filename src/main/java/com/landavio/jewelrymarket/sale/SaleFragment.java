/*
 * Shows a sale screen with a swipeable pager of four fixed images and an apply button that needs a
 * ticked protocol checkbox and a logged-in user. init builds one full-size ImageView per image
 * resource into pageViews and hands them to the inner SaleViewPager adapter, which adds and
 * removes those same views as pages come and go. Clicks arrive in saleOnClick. When the user is
 * logged out it shows a DefaultDialog with this fragment as listener, so the dialog's buttons
 * return through onClickLeftBtn and onClickRightBtn. onResume and onPause report page start and
 * end to MobclickAgent.
 */
package com.landavio.jewelrymarket.sale;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.landavio.dmbase.activity.AbsBaseFragment;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.Constans;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.app.WebActivity;
import com.landavio.jewelrymarket.base.user.UserHelper;
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.components.list.DefaultViewPagerFragment;
import com.landavio.jewelrymarket.login.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SaleFragment extends DefaultViewPagerFragment implements DefaultDialog.IDefaultDialogClickListener {


    /**
     * Filled once in init; the adapter's count and every page position index straight into this
     * list.
     */
    private ArrayList<View> pageViews;
    @Bind(R.id.sale_viewPager)
    ViewPager mViewPager;
    @Bind(R.id.sale_SaleFragment_cb_protocol)
    CheckBox mCheckbox_protocol;
    private int[] mImageViews;

    /**
     * Supplies no child fragments; the pages of this screen are plain image views built in init.
     */
    @Override
    protected List<AbsBaseFragment> getFragments() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {

        pageViews = new ArrayList<>();
        mImageViews = new int[]{R.mipmap.sale_fragment_im1, R.mipmap.sale_fragment_im2, R.mipmap.sale_fragment_im3, R.mipmap.sale_fragment_im4};
        // The resource array fixes page order: position 0 shows the first image and position 3 the
        // last.
        for (int i = 0; i < mImageViews.length; i++) {
            ImageView img = new ImageView(getContext());
            // MATCH_PARENT on both axes makes each image fill its whole pager page.
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            img.setLayoutParams(mParams);
            // 图片资源
            img.setImageResource(mImageViews[i]);
            pageViews.add(img);
        }
        // Set only after pageViews is filled, because getCount reads its size as soon as the pager
        // asks for pages.
        mViewPager.setAdapter(new SaleViewPager());
    }

    @Override
    protected int getLayoutID() {
        return R.layout.sale_fragment_sale;
    }

    @Override
    protected int defCurrentIndex() {
        return 0;
    }

    /**
     * 点击事件处理
     *
     * @param view 被点击的view
     */
    @OnClick({R.id.sale_SaleFragment_btn_applysale, R.id.sale_SaleFragment_tv_protocol})
    public void saleOnClick(View view) {
        DefaultDialog dialog;
        // Only the apply button and the protocol text are bound here; any other ID falls to
        // default and does nothing.
        switch (view.getId()) {
            case R.id.sale_SaleFragment_btn_applysale:
                // Checks run in order: an unticked box only shows a toast, and login state is
                // checked only once the box is ticked.
                if (mCheckbox_protocol.isChecked()) {
                    if (UserHelper.getInstance().checkLoginState()) {
                        ApplySaleActivity.start((BaseActivity) getActivity(), "ApplySaleActivity");
                    } else {
                        // Cancel is the left button and login the right, matching onClickLeftBtn
                        // and onClickRightBtn; this fragment is passed as the listener.
                        dialog = new DefaultDialog(getResources().getString(R.string.mine_settings_loginhint), getResources().getString(R.string.cancel)
                                , getResources().getString(R.string.activity_login_login), this);
                        showDialog(dialog, "login");
                    }
                } else {
                    showToast(getString(R.string.sale_please_agreement_protocol));
                }
                break;
            case R.id.sale_SaleFragment_tv_protocol:
                WebActivity.start((BaseActivity) getActivity(), getResources().getString(R.string.sale_protocol), Constans.SALE_PROTOCOL_URL);
                break;
            default:
                break;
        }
    }

    /**
     * 取消登录
     *
     * @param dia 主体
     */
    @Override
    public void onClickLeftBtn(DefaultDialog dia) {
        dia.dismiss();
    }

    /**
     * 登录点击事件
     *
     * @param dia 点击事件
     */
    @Override
    public void onClickRightBtn(DefaultDialog dia) {
        dia.dismiss();
        // Dismisses the dialog before opening login, passing null as the second argument.
        LoginActivity.start((BaseActivity) getActivity(), null);

    }

    /**
     * viewpaager适配器
     */
    public class SaleViewPager extends PagerAdapter {

        //销毁position位置的界面
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            // Four here, one page per image resource built in init.
            return pageViews.size();
        }

        // 初始化position位置的界面
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            // The view itself is the page key, so isViewFromObject can compare by identity.
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void startUpdate(View container) {
        }
        @Override
        public int getItemPosition(Object obj) {
            return super.getItemPosition(obj);
        }
    }


    @Override
    public void onResume()
    {
        super.onResume();
        // Paired with onPageEnd in onPause under the same name, so each visible stretch of the
        // page is counted once.
        MobclickAgent.onPageStart("SaleFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SaleFragment");
    }
}
