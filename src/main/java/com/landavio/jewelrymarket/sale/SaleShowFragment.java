/*
 * Shows a sale page with a sell button gated on a protocol checkbox and login, a link to the sale
 * protocol, and four fixed goods entries that open commodity details. saleOnClick checks the
 * checkbox first and login second. It then opens ApplySaleActivity, shows a login DefaultDialog,
 * or shows a toast. toGoodDetail maps each goods view to a fixed long value and passes it to
 * CommodityDetailsActivity with the tag "sale". The dialog's buttons call back into onClickLeftBtn
 * and onClickRightBtn, and onResume and onPause report the page to MobclickAgent.
 */
package com.landavio.jewelrymarket.sale;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.OnClick;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.Constans;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.app.BaseFragment;
import com.landavio.jewelrymarket.base.app.WebActivity;
import com.landavio.jewelrymarket.base.user.UserHelper;
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.home.CommodityDetailsActivity;
import com.landavio.jewelrymarket.login.LoginActivity;
import com.landavio.jewelrymarket.main.MainActivity;
import com.umeng.analytics.MobclickAgent;

public class SaleShowFragment extends BaseFragment implements DefaultDialog.IDefaultDialogClickListener {

    @Bind(R.id.sale_fragment_cb_protocol)
    CheckBox mCheckbox_protocol;

    /**
     * Example: an unticked box gives a toast, a ticked box with no login gives the dialog, and
     * only both together open ApplySaleActivity.
     */
    @OnClick({R.id.sale_fragment_tosale, R.id.sale_fragment_tv_protocol})
    public void saleOnClick(View view) {
        DefaultDialog dialog;
        switch (view.getId()) {
            case R.id.sale_fragment_tosale:
                if (mCheckbox_protocol.isChecked()) {
                    if (UserHelper.getInstance().checkLoginState()) {
                        ApplySaleActivity.start((BaseActivity) getActivity(), "ApplySaleActivity");
                    } else {
                        dialog = new DefaultDialog(getResources().getString(R.string.mine_settings_loginhint), getResources().getString(R.string.cancel)
                                , getResources().getString(R.string.activity_login_login), this);
                        showDialog(dialog, "login");
                    }
                } else {
                    showToast(getString(R.string.sale_please_agreement_protocol));
                }
                break;
            case R.id.sale_fragment_tv_protocol:
                WebActivity.start((BaseActivity) getActivity(), getResources().getString(R.string.sale_protocol), Constans.SALE_PROTOCOL_URL);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.sale_fragment_goods_saled01, R.id.sale_fragment_goods_saled02, R.id.sale_fragment_goods_saled03, R.id.sale_fragment_goods_saled04})
    public void toGoodDetail(View v) {
        // Each of the four goods views passes its own fixed long value, together with 0 and
        // "sale", to CommodityDetailsActivity.start.
        switch (v.getId()) {
            case R.id.sale_fragment_goods_saled01:
                // Casts the host to MainActivity, so this fragment must be shown inside
                // MainActivity or the cast throws ClassCastException.
                CommodityDetailsActivity.start((MainActivity) getActivity(), 46L, 0, "sale");
                break;
            case R.id.sale_fragment_goods_saled02:
                CommodityDetailsActivity.start((MainActivity) getActivity(), 58L, 0, "sale");
                break;
            case R.id.sale_fragment_goods_saled03:
                CommodityDetailsActivity.start((MainActivity) getActivity(), 61L, 0, "sale");
                break;
            case R.id.sale_fragment_goods_saled04:
                CommodityDetailsActivity.start((MainActivity) getActivity(), 80L, 0, "sale");
                break;
            // An ID not listed above does nothing.
            default:
        }
    }

    /**
     * Nothing to set up beyond the views bound by the annotations.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
    }

    @Override
    protected int getLayoutID() {
        return R.layout.sale_fragment_saleshow;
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
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same name, so each visit to the page is
        // counted once.
        MobclickAgent.onPageStart("SaleShowFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SaleShowFragment");
    }


}
