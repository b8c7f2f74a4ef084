/*
 * Lets the user send free-text feedback. init() limits the box to 200 characters and strips emoji
 * with NickNameActivity's shared filter. Submit trims the text, rejects it if empty, opens the
 * busy window and queues a FeedBackAPI. Both API callbacks close the busy window, and only a reply
 * with a non-null body closes the screen.
 */
package com.landavio.jewelrymarket.mine.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.landavio.jewelrymarket.mine.userinfo.NickNameActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
    private TitleFragment mTitleFragment;
    private EditText mEditText;

    @Override
    protected int getLayoutID() {
        return R.layout.mine_activity_feedback;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activityfeedback_fragment_title);
        mTitleFragment.setTitle("意见反馈");
        mTitleFragment.setRightInVisible(false);
        mEditText = (EditText) findViewById(R.id.activityfeedback_edittext_content);
        // The emoji filter runs first, so the 200 cap counts only what is left after emoji are
        // removed. For example, pasting 210 characters of which 20 are emoji keeps all 190.
        mEditText.setFilters(new InputFilter[]{NickNameActivity.emojiFilter, new InputFilter.LengthFilter(200)});
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(this);
        findViewById(R.id.activityfeedback_btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.components_title_titlefragment_imageview_back:
                finish();
                break;
            case R.id.activityfeedback_btn_submit:
                // The text is trimmed first, so input made only of spaces counts as empty and
                // shows the prompt instead of sending a request.
                String content = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入反馈内容");
                } else {
                    // The busy window opens before the request is queued. Both onResponse and
                    // onErrorResponse close it, so it cannot stay up after a reply.
                    showUpdateWindow();
                    APIHelper.getInstance().putAPI(new FeedBackAPI(this, content));
                }
                break;
            default:
                break;
        }
    }

    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, FeedBackActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FeedBackActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FeedBackActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * This is a static nested class, so it holds no implicit reference to the activity. BaseAPI
     * hands the activity to each callback as a parameter.
     */
    private static class FeedBackAPI extends BaseAPI<FeedBackActivity, FeedBackRequestBody, FeedBackResponseData> {
        private FeedBackRequestBody mRequestBody;

        protected FeedBackAPI(FeedBackActivity activity, String content) {
            super(activity);
            mRequestBody = new FeedBackRequestBody(content);
        }

        @Override
        protected FeedBackRequestBody getRequestBody() {
            return mRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "feedback";
        }

        @Override
        protected Class<FeedBackResponseData> getResponseDataClazz() {
            return FeedBackResponseData.class;
        }

        @Override
        protected void onResponse(FeedBackActivity activity, FeedBackResponseData data) {
            activity.closeUpdateWindow();
            // A reply without a body shows the generic error string and leaves the screen open
            // with the text still in the box, so the user can submit again.
            if (data.body == null) {
                activity.showToast(activity.getResources().getString(R.string.error));
            } else {
                activity.showToast("提交成功,感谢您的反馈");
                activity.finish();
            }
        }

        @Override
        protected void onErrorResponse(FeedBackActivity activity, int errorCode, String msg) {
            activity.closeUpdateWindow();
            // msg is shown exactly as BaseAPI passed it. The screen stays open, so the text can be
            // sent again.
            activity.showToast(msg);
        }
    }

    public static class FeedBackRequestBody extends RequestBody {
        /**
         * This is the only field the body adds to RequestBody. It holds the trimmed, non-empty
         * text from onClick.
         */
        String content;

        public FeedBackRequestBody(String content) {
            this.content = content;
        }
    }

    /**
     * The body type has no fields, so success is judged only by whether body is null.
     */
    public static class FeedBackResponseData extends ResponseData<FeedBackResponseData.FeedBackResponseBody> {
        public static class FeedBackResponseBody extends ResponseData.ResponseBody {
        }
    }
}
