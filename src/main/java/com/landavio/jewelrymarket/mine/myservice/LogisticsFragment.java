/*
 * Shows a shipment's carrier, tracking number, carrier phone and step list for the order named by
 * the "orderNo" extra of the activity's intent. initContent finds the child
 * LogisticsDetailFragment, sets view status 0 and queues a LogisticsAPI request, and the retry
 * view repeats those last two steps. onResponse sends a non-null body to updateView, which fills
 * the three text views, passes infoList to the child list and sets status 1. A null body or an
 * error response goes to setErrorView, which sets status 3 and shows a toast only when a message
 * is present. onResume and onPause report page start and end to Umeng analytics.
 */
package com.landavio.jewelrymarket.mine.myservice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BasePolyFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class LogisticsFragment extends BasePolyFragment {

    private LogisticsDetailFragment mLogisticsDetailFragment;

    @Bind(R.id.mine_LogisticsFragment_tv_expresscompany)
    TextView mTextView_expressCompany;
    @Bind(R.id.mine_LogisticsFragment_tv_expressnumber)
    TextView mTextView_expressNumber;
    @Bind(R.id.mine_LogisticsFragment_tv_expressmobile)
    TextView mTextView_expressMobile;


    @Override
    protected int getContentLayoutID() {
        return R.layout.mine_fragment_service_logistics;
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        // The cast requires the layout to host a LogisticsDetailFragment at this id, and the child
        // must exist before updateView calls setData on it.
        mLogisticsDetailFragment = (LogisticsDetailFragment) findChildFragmentById(R.id.mine_LogisticsFragment_fragment_logistics);
        setCurrentViewStatus(0);
        // A missing "orderNo" extra makes getStringExtra return null, which is then sent in the
        // request body.
        APIHelper.getInstance().putAPI(new LogisticsAPI(this, getActivity().getIntent().getStringExtra("orderNo")));
    }



    @OnClick({R.id.base_fragment_tv_againloading})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_fragment_tv_againloading:
                setCurrentViewStatus(0);
                APIHelper.getInstance().putAPI(new LogisticsAPI(this, getActivity().getIntent().getStringExtra("orderNo")));
                break;
        }
    }

    private void updateView(LogisticsResponseData.LogisticsResponseBody logisticsResponseBody) {
        // A response that arrives after the views were unbound is dropped, and the status is left
        // as it was.
        if(mTextView_expressCompany!=null) {
            mTextView_expressCompany.setText(logisticsResponseBody.logisticsCompany);
            mTextView_expressNumber.setText(logisticsResponseBody.logisticsNumber);
            mTextView_expressMobile.setText(logisticsResponseBody.logisticsPhone);
            // infoList is passed unchanged. Its first entry becomes the row drawn with the end
            // marker.
            mLogisticsDetailFragment.setData(logisticsResponseBody.infoList);
            setCurrentViewStatus(1);
        }
    }

    private void setErrorView(String msg) {
        setCurrentViewStatus(3);
        if(msg!=null){
            showToast(msg);
        }
    }

    public static class LogisticsAPI extends BaseAPI<LogisticsFragment,LogisticsRequestBody,LogisticsResponseData> {
        private LogisticsRequestBody logisticsRequestBody;

        protected LogisticsAPI(LogisticsFragment logisticsFragment,String orderNo) {
            super(logisticsFragment);
            logisticsRequestBody = new LogisticsRequestBody(orderNo);
        }

        @Override
        protected LogisticsRequestBody getRequestBody() {
            return logisticsRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "logisticsInfos";
        }

        @Override
        protected Class<LogisticsResponseData> getResponseDataClazz() {
            return LogisticsResponseData.class;
        }

        @Override
        protected void onResponse(LogisticsFragment logisticsFragment, LogisticsResponseData logisticsResponseData) {
            if (logisticsResponseData.body==null){
                // A missing body shows the error status without any toast, because null is passed
                // as the message.
                logisticsFragment.setErrorView(null);
            }else {
                logisticsFragment.updateView(logisticsResponseData.body);
            }
        }

        @Override
        protected void onErrorResponse(LogisticsFragment logisticsFragment,int errorCode,String msg) {
            // The server's message is shown as given. errorCode is not used.
            logisticsFragment.setErrorView(msg);
        }
    }

    public static class LogisticsRequestBody extends RequestBody{

        private  String orderNO;

        public LogisticsRequestBody(String orderNO) {
            this.orderNO=orderNO;
        }
    }


    public  static class LogisticsResponseData extends ResponseData<LogisticsResponseData.LogisticsResponseBody> {
        public static class LogisticsResponseBody extends ResponseData.ResponseBody {
            public String logisticsCompany;
            public String logisticsNumber;
            public String logisticsPhone;
            public List<InfoListEntity> infoList;
            public static class InfoListEntity {
                public boolean isEnd;
                public String des;
                public String time;
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause.
        MobclickAgent.onPageStart("LogisticsFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LogisticsFragment");
    }
}
