/*
 * Shows the outcome of a payment run by PayResultActivity through four layouts handed to
 * BasePolyFragment: loading, success as content, fail as error, and an empty layout. The repay
 * buttons set status 0 and call the activity's pay again. The order buttons open
 * GoodsDetailActivity or MyPurchaseDetailActivity for the activity's mOrderNo, chosen by its
 * isService flag, and then finish the activity. Every handler casts the host to PayResultActivity,
 * so any other host throws a ClassCastException.
 */
package com.landavio.jewelrymarket.buy;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BasePolyFragment;
import com.landavio.jewelrymarket.mine.mypurchase.MyPurchaseDetailActivity;
import com.landavio.jewelrymarket.mine.myservice.GoodsDetailActivity;
import com.umeng.analytics.MobclickAgent;

public class PayResultFragment extends BasePolyFragment {

    @OnClick(R.id.home_activity_btn_repay)
    public void repay(View view) {
        // Same flow as retoPay, but no analytics event is logged.
        setCurrentViewStatus(0);
        ((PayResultActivity) getActivity()).pay();
    }

    @OnClick(R.id.home_fail_activity_btn_repay)
    public void retoPay(View view) {
        // The same repayTheBill event id is also logged by lookorderfail and look, so the count is
        // not limited to repay taps.
        MobclickAgent.onEvent(getContext(), "repayTheBill");
        setCurrentViewStatus(0);
        ((PayResultActivity) getActivity()).pay();
    }

    @OnClick(R.id.home_activity_btn_lookorder)
    public void lookorder(View view) {
        // Example: isService true opens GoodsDetailActivity with mOrderNo, and false opens
        // MyPurchaseDetailActivity. Either branch then finishes the host, so pressing back from
        // the details does not return to this result screen.
        if (((PayResultActivity) getBaseActivity()).isService) {
            GoodsDetailActivity.start(((PayResultActivity) getActivity()), ((PayResultActivity) getActivity()).mOrderNo);
            getBaseActivity().finish();
        } else {
            MyPurchaseDetailActivity.start(((PayResultActivity) getActivity()), ((PayResultActivity) getActivity()).mOrderNo);
            getBaseActivity().finish();
        }
    }

    @OnClick(R.id.home_activity_btnfail_lookorder)
    public void lookorderfail(View view) {
        MobclickAgent.onEvent(getContext(), "repayTheBill");
        if (((PayResultActivity) getBaseActivity()).isService) {
            GoodsDetailActivity.start(((PayResultActivity) getActivity()), ((PayResultActivity) getActivity()).mOrderNo);
            getBaseActivity().finish();
        } else {
            MyPurchaseDetailActivity.start(((PayResultActivity) getActivity()), ((PayResultActivity) getActivity()).mOrderNo);
            getBaseActivity().finish();
        }
    }

    @OnClick(R.id.home_activity_btnloading_lookorder)
    public void look(View view) {
        MobclickAgent.onEvent(getContext(), "repayTheBill");
        if (((PayResultActivity) getBaseActivity()).isService) {
            GoodsDetailActivity.start(((PayResultActivity) getActivity()), ((PayResultActivity) getActivity()).mOrderNo);
            getBaseActivity().finish();
        } else {
            MyPurchaseDetailActivity.start(((PayResultActivity) getActivity()), ((PayResultActivity) getActivity()).mOrderNo);
            getBaseActivity().finish();
        }
    }

    @OnClick(R.id.home_activity_btn_back)
    public void order() {
        if (((PayResultActivity) getBaseActivity()).isService) {
            GoodsDetailActivity.start(((PayResultActivity) getActivity()), ((PayResultActivity) getActivity()).mOrderNo);
            getBaseActivity().finish();
        } else {
            MyPurchaseDetailActivity.start(((PayResultActivity) getActivity()), ((PayResultActivity) getActivity()).mOrderNo);
            getBaseActivity().finish();
        }
    }

    @OnClick(R.id.home_activity_btn_gohome)
    public void finish(View view) {
        getBaseActivity().finish();
    }

    /**
     * Both fields are set by the view binder and become null after unbind.
     */
    @Bind(R.id.home_activity_btn_repay)
    Button mRepay;

    @Bind(R.id.buy_loading_tv_tip)
    TextView mTextView_Tip;

    @Override
    protected int getLoadingLayoutID() {
        return R.layout.home_activity_payresult_loading;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.home_activity_payresult_success;
    }

    @Override
    protected int getEmptyLayoutID() {
        return R.layout.home_buy_no_wxin;
    }

    @Override
    protected int getErrorLayoutID() {
        return R.layout.home_activity_payresult_fail;
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {


    }

    @Override
    protected void initError(Bundle savedInstanceState, View errorView) {

    }

    @Override
    protected void initLoading(Bundle savedInstanceState, View loadingView) {

        // A service order shows a 3-day payment deadline and any other order a 30-minute one; both
        // texts say unpaid orders are canceled after the deadline.
        if (((PayResultActivity) getBaseActivity()).isService) {
            mTextView_Tip.setText("请在3天内完成支付,超过时间未支付的订单将被取消");
        } else {
            mTextView_Tip.setText("请在30分钟内完成支付,超过时间未支付的订单将被取消");
        }

    }


    @Override
    protected void initEmpty(Bundle savedInstanceState, View contentView) {
    }

}
