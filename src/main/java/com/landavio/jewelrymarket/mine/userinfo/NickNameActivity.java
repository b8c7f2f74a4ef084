/*
 * Edits the user's nickname, and also owns the emoji InputFilter that other screens reuse. init()
 * applies emoji removal plus a 10-character cap, fills in the current name and moves the cursor to
 * its end. The title's 保存 item trims the input, rejects it if empty, opens the busy window and
 * queues a NickNameAPI to "changeUserBaseInfo". A non-null reply body shows a success toast and
 * finishes the screen; an error shows its message. Both paths close the busy window.
 */
package com.landavio.jewelrymarket.mine.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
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
import com.umeng.analytics.MobclickAgent;

/**
 * 修改昵称
 */
public class NickNameActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 过滤表情符号(代理对及符号/装饰符号区的字符), 全应用的输入框共用
     */
    public static InputFilter emojiFilter = new InputFilter() {
        // Returning null tells Android to accept source[start, end) unchanged, and returning a
        // CharSequence replaces it. sb stays null until the first emoji, so input without emoji is
        // not copied. Example: source "ab", then a surrogate pair, then "c", with start 0 and end
        // 5. At i=2, sb becomes "ab"; i=3 is skipped; i=4 appends c; so "abc" is inserted.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder sb = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isEmoji(c)) {
                    if (sb == null) {
                        // This copies everything before the first emoji, because from here on the
                        // loop appends only non-emoji chars.
                        sb = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (sb != null) {
                    sb.append(c);
                }
            }
            // If every char was an emoji, sb is an empty builder and nothing is inserted.
            return sb;
        }
    };

    //昵称输入: 过滤表情, 最多10个字符
    public static InputFilter[] emojiFilters = new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(10)};

    private TitleFragment mTitleFragment;
    private EditText mEditText;

    /**
     * Checks one UTF-16 char at a time. The range 0xD800–0xDFFF matches both halves of every
     * surrogate pair, so all characters outside the Basic Multilingual Plane are removed, not only
     * emoji. The other two ranges and three single code points catch symbols inside that plane.
     */
    private static boolean isEmoji(char c) {
        return (c >= 0xD800 && c <= 0xDFFF) || (c >= 0x2600 && c <= 0x27BF) || (c >= 0x2B00 && c <= 0x2BFF)
                || c == 0x200D || c == 0x20E3 || c == 0xFE0F;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.mine_activity_nickname;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activitynickname_fragment_title);
        mTitleFragment.setTitle("修改昵称");
        mTitleFragment.setRightTitle("保存");
        mEditText = (EditText) findViewById(R.id.activitynickname_edittext_nickname);
        // Filters run in array order, so the 10-character LengthFilter counts text that has
        // already had its emoji removed.
        mEditText.setFilters(emojiFilters);
        String nickName = getIntent().getStringExtra("nickName");
        if (nickName != null) {
            mEditText.setText(nickName);
            // This uses the EditText's length, not nickName.length(). setText runs the filters, so
            // an 11-character name is stored as 10, and a cursor at 11 would be out of range.
            mEditText.setSelection(mEditText.getText().length());
        }
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(this);
        findViewById(R.id.components_title_titlefragment_textview_righttext).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.components_title_titlefragment_imageview_back:
                finish();
                break;
            case R.id.components_title_titlefragment_textview_righttext:
                String nickName = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    showToast("请输入昵称");
                } else {
                    showUpdateWindow();
                    //与性别修改同一接口, 性别留空不修改
                    APIHelper.getInstance().putAPI(new NickNameAPI(this, nickName, ""));
                }
                break;
            default:
                break;
        }
    }

    public static void start(BaseActivity activity, String nickName, int type) {
        Intent intent = new Intent(activity, NickNameActivity.class);
        // A null nickName is allowed; in that case init() leaves the box empty.
        intent.putExtra("nickName", nickName);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NickNameActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NickNameActivity");
        MobclickAgent.onPause(this);
    }

    //更新用户信息接口类
    private static class NickNameAPI extends BaseAPI<NickNameActivity, NickNameRequestBody, NickNameResponseData> {
        private NickNameRequestBody mRequestBody;

        protected NickNameAPI(NickNameActivity activity, String nickName, String sex) {
            super(activity);
            mRequestBody = new NickNameRequestBody(nickName, sex);
        }

        @Override
        protected NickNameRequestBody getRequestBody() {
            return mRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "changeUserBaseInfo";
        }

        @Override
        protected Class<NickNameResponseData> getResponseDataClazz() {
            return NickNameResponseData.class;
        }

        @Override
        protected void onResponse(NickNameActivity activity, NickNameResponseData data) {
            activity.closeUpdateWindow();
            // With a null body, the only thing that happens is that the busy window closes. No
            // toast is shown and the screen stays open.
            if (data.body != null) {
                activity.showToast(activity.getResources().getString(R.string.mine_userinfo_change_success));
                activity.finish();
            }
        }

        @Override
        protected void onErrorResponse(NickNameActivity activity, int errorCode, String msg) {
            activity.closeUpdateWindow();
            activity.showToast(msg);
        }
    }

    public static class NickNameRequestBody extends RequestBody {
        /**
         * These two public fields form the request. This screen always passes an empty sex.
         */
        public String nickName;
        public String sex;

        public NickNameRequestBody(String nickName, String sex) {
            this.nickName = nickName;
            this.sex = sex;
        }
    }

    public static class NickNameResponseData extends ResponseData<NickNameResponseData.NickNameResponseBody> {
        public static class NickNameResponseBody extends ResponseData.ResponseBody {
        }
    }
}
