/*
 * Shows the main sale page inside a scroll view, with two buttons that open WriteGoodActivity and
 * a link to the sale protocol. Both buttons pass the same gate in saleOnClick. The protocol
 * checkbox must be ticked, then the user must be logged in. Otherwise the user gets a toast or a
 * login DefaultDialog. The dialog reports back through onClickLeftBtn and onClickRightBtn, and
 * onResume and onPause report page visits to MobclickAgent.
 */
package com.landavio.jewelrymarket.sale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.Constans;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.app.BaseFragment;
import com.landavio.jewelrymarket.base.app.WebActivity;
import com.landavio.jewelrymarket.base.user.UserHelper;
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.login.LoginActivity;
import com.landavio.jewelrymarket.sale.activity.WriteGoodActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Description:闲置品主页
 */
public class SaleMainFragment extends BaseFragment implements DefaultDialog.IDefaultDialogClickListener {


    @Bind(R.id.sale_fragment_cb_protocol)
    CheckBox mCheckbox_protocol;

    /**
     * 点击事件
     *
     * @param view 被点击的view
     */
    @OnClick({R.id.sale_fragment_tv_protocol, R.id.sale_main_btn2, R.id.sale_main_btn1})
    public void saleOnClick(View view) {
        DefaultDialog dialog;
        Intent intent;
        // btn1 and btn2 take identical paths, so a change to one branch has to be copied to the
        // other to keep them alike.
        switch (view.getId()) {
            case R.id.sale_fragment_tv_protocol:
                WebActivity.start((BaseActivity) getActivity(), getResources().getString(R.string.sale_protocol), Constans.SALE_PROTOCOL_URL);
                break;
            case R.id.sale_main_btn1:
                // Example: ticked and logged in opens WriteGoodActivity; ticked but logged out
                // shows the login dialog; unticked shows the agreement toast whatever the login
                // state.
                if (mCheckbox_protocol.isChecked()) {
                    if (UserHelper.getInstance().checkLoginState()) {
                        intent = new Intent(getContext(), WriteGoodActivity.class);
                        startActivity(intent);
                    } else {
                        // Cancel is the left button and login the right, matching onClickLeftBtn
                        // and onClickRightBtn below.
                        dialog = new DefaultDialog(getResources().getString(R.string.mine_settings_loginhint), getResources().getString(R.string.cancel)
                                , getResources().getString(R.string.activity_login_login), this);
                        showDialog(dialog, "login");
                    }
                } else {
                    showToast(getString(R.string.sale_please_agreement_protocol));
                }

                break;
            case R.id.sale_main_btn2:
                if (mCheckbox_protocol.isChecked()) {
                    if (UserHelper.getInstance().checkLoginState()) {
                        intent = new Intent(getContext(), WriteGoodActivity.class);
                        startActivity(intent);
                    } else {
                        dialog = new DefaultDialog(getResources().getString(R.string.mine_settings_loginhint), getResources().getString(R.string.cancel)
                                , getResources().getString(R.string.activity_login_login), this);
                        showDialog(dialog, "login");
                    }
                } else {
                    showToast(getString(R.string.sale_please_agreement_protocol));
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The cast requires the layout's root view to be a ScrollView, or it throws
        // ClassCastException; scrolling to 0,0 shows the page from its top.
        ScrollView scrollView = (ScrollView) contentView;
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.newsale_fragment_layout;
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

    @Override
    public void onResume()
    {
        super.onResume();
        // Paired with onPageEnd in onPause under the same name, so each visit to the page is
        // counted once.
        MobclickAgent.onPageStart("SaleMainFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SaleMainFragment");
    }

}
