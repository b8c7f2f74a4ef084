/*
 * Runs the product search screen: a text box, a clear button, a search button and a panel of hot
 * words from the server. init registers SearchAPI with APIHelper, and its response strips empty
 * words and fills the hot-word layout. Tapping a word or the search button hides the no-search
 * panel, stores the keyword in kWord and passes it to the embedded SearchFragment. When started
 * with a non-empty GOODSTYPE extra, the screen searches that value straight away. Page views are
 * reported to MobclickAgent between onResume and onPause.
 */
package com.landavio.jewelrymarket.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.landavio.dmbase.components.flowlayout.TextFlowLayout;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.landavio.jewelrymarket.mine.userinfo.NickNameActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseActivity implements TextFlowLayout.IOnItemClickListener {
    @Bind(R.id.home_activity_search_button_clear)
    Button home_activity_search_button_clear;
    @Bind(R.id.home_activity_search_edittext_edit)
    EditText home_activity_search_edittext_edit;
    @Bind(R.id.home_activity_search_iv_seacchicon)
    Button home_activity_search_iv_seacchicon;
    @Bind(R.id.home_activity_search_nosearch)
    LinearLayout home_activity_search_nosearch;
    @Bind(R.id.home_activity_search_hotwords)
    TextFlowLayout home_activity_search_hotwords;
    public String kWord;
    private TitleFragment mTitleFragment;
    private SearchFragment mSearchFragment;

    private String goodsType;

    @OnClick(R.id.components_title_titlefragment_imageview_back)
    public void back(View v) {
        finish();
    }

    @OnTextChanged(R.id.home_activity_search_edittext_edit)
    public void onTextChange() {
        // The clear button is shown only while the box holds text; clear sets the text to empty,
        // which runs this callback again and hides the button.
        if (home_activity_search_edittext_edit.getText().toString() != null && !home_activity_search_edittext_edit.getText().toString().equals("")) {
            home_activity_search_button_clear.setVisibility(View.VISIBLE);
        } else {
            home_activity_search_button_clear.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.home_activity_search_button_clear)
    public void clear(View view) {
        home_activity_search_edittext_edit.setText("");
    }

    @OnClick(R.id.home_activity_search_iv_seacchicon)
    public void search(View view) {
        // An empty box shows a prompt toast and returns here, leaving earlier results and kWord
        // unchanged.
        if (home_activity_search_edittext_edit.getText().toString() == null || home_activity_search_edittext_edit.getText().toString().equals("")) {
            showToast("请输入您要搜索的商品名称");
            return;
        }
        // Nothing happens if the search fragment was not found in init. Otherwise the keyboard is
        // closed through the tapped button's window token before the search starts.
        if (mSearchFragment != null) {
            kWord = home_activity_search_edittext_edit.getText().toString().trim();
            home_activity_search_nosearch.setVisibility(View.GONE);

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            mSearchFragment.search(kWord, "zh", 1, 1);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_activity_search;
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        // Hands SearchAPI to APIHelper; when its getHotWord response arrives, onResponse fills
        // home_activity_search_hotwords.
        APIHelper.getInstance().putAPI(new SearchAPI(this));
        mTitleFragment = (TitleFragment) findFragmentById(R.id.fragment_title);
        mTitleFragment.setTitle("搜索");
        mSearchFragment = (SearchFragment) findFragmentById(R.id.home_activity_fragment_search);
        // Input passes through NickNameActivity's filter and is capped at 10 characters, so longer
        // pasted text is cut off.
        home_activity_search_edittext_edit.setFilters(new InputFilter[]{NickNameActivity.emojiFilter, new InputFilter.LengthFilter(10)});
        home_activity_search_hotwords.setOnclickListener(this);
        goodsType = getIntent().getStringExtra("GOODSTYPE");
        // An empty GOODSTYPE keeps the hot-word panel visible. A non-empty one, for example
        // "ring", is put in the box and searched at once without a tap.
        if (!"".equals(goodsType)) {
            home_activity_search_nosearch.setVisibility(View.GONE);
            home_activity_search_edittext_edit.setText(goodsType);
            mSearchFragment.search(goodsType, "zh", 1, 1);
        }
    }

    @Override
    protected String getTag() {
        return "home";
    }

    /**
     * Callers pass the text to search for, or an empty string to open the screen showing only the
     * hot words.
     */
    public static void start(BaseActivity mActivity, String goodsType) {
        Intent intent = new Intent(mActivity, SearchActivity.class);
        intent.putExtra("GOODSTYPE", goodsType);
        mActivity.startActivity(intent);
    }

    @Override
    public void onClick(String key) {
        // A tapped hot word is put in the box and searched directly; the keyboard is closed
        // through the edit box because there is no clicked view here.
        home_activity_search_edittext_edit.setText(key);
        home_activity_search_nosearch.setVisibility(View.GONE);
        kWord = key;
        mSearchFragment.search(key, "zh", 1, 1);
        hideInput(getContext(), home_activity_search_edittext_edit);
    }

    private void hideInput(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // Removes empty entries from the list in place.
    public static List<String> Remove(List<String> mList) {
        // Stepping i back after a removal rechecks the element that moved into that slot. For
        // ["a", "", "", "b"], index 1 is removed twice and the result is ["a", "b"].
        if (mList.size() != 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).length() == 0) {
                    mList.remove(i);
                    i--;
                }
            }
        }
        return mList;
    }

    /**
     * The hot-word request adds no fields of its own to RequestBody.
     */
    public static class SearchRequest extends RequestBody {

    }

    public static class SearchResponseData extends ResponseData<SearchResponseData.SearchResponseBody> {
        public static class SearchResponseBody extends ResponseData.ResponseBody {
            public List<String> hotWords;
        }
    }

    public static class SearchAPI extends BaseAPI<SearchActivity, RequestBody, SearchResponseData> {
        protected SearchAPI(SearchActivity object) {
            super(object);
        }

        @Override
        protected RequestBody getRequestBody() {
            return new SearchRequest();
        }

        @Override
        protected String getRequestType() {
            return "getHotWord";
        }

        @Override
        protected Class<SearchResponseData> getResponseDataClazz() {
            return SearchResponseData.class;
        }

        /**
         * Errors are ignored, so a failed request leaves the hot-word layout unfilled.
         */
        @Override
        protected void onErrorResponse(SearchActivity object, int responseStatus, String responseMessage) {

        }

        @Override
        protected void onResponse(SearchActivity object, SearchResponseData responseData) {
            // Empty strings are dropped before display so the flow layout gets no blank items;
            // Remove edits the same list and returns it.
            responseData.body.hotWords = SearchActivity.Remove(responseData.body.hotWords);
            object.home_activity_search_hotwords.setDate(R.layout.home_search_tv_item, responseData.body.hotWords);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end use the same name, "SearchActivity", so the analytics library can
        // pair them.
        MobclickAgent.onPageStart("SearchActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SearchActivity");
        MobclickAgent.onPause(this);
    }

    public static void onEvent(Context context, String eventId, HashMap<String, String> map, int index) {
        // The index is written into the caller's map under "__ct__" before sending, so the
        // caller's map is changed as well.
        map.put("__ct__", String.valueOf(index));
        MobclickAgent.onEvent(context, eventId, map);
    }
}
