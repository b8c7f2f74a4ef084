/*
 * Hosts a title fragment and a ChooseFragment that lists goods types for the user to pick. The
 * static start methods put the request into Intent extras, and init reads them back in one of two
 * modes. With mFlag true, it takes a serialized list of Type and uses the first entry's code and
 * name. Otherwise it takes a type code, a title and a filter. ChooseFragment reads mType, mFilter,
 * mFlag and mTypes from this activity, and results from nested choose screens go through
 * onActivityResult to the fragment.
 */
package com.landavio.jewelrymarket.sale.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.components.title.TitleFragment;

import java.io.Serializable;
import java.util.List;

public class ChooseActivity extends BaseActivity {

    private TitleFragment titleFragment;
    private ChooseFragment chooseFragment;
    private Intent intent;
    public String mTitle;
    public String mType;
    /**
     * Stays 0 in flag mode and whenever the "Filter" extra is absent.
     */
    public int mFilter;
    public List<ChooseFragment.ChooseResponseData.ChooseResponseBody.Type> mTypes;
    /**
     * Selects the mode in init and in ChooseFragment's item click handling.
     */
    public boolean mFlag = false;
    /**
     * Static, so the latest startForResult* call sets it for every instance, and ChooseFragment
     * uses it as the result code. A nested startForResult(..., 1) made from ChooseFragment sets it
     * to 1 for the outer screen as well.
     */
    public static int mRequestType;

    @OnClick(R.id.components_title_titlefragment_imageview_back)
    public void push() {
        finish();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.choose_activity_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Both fragments come from this activity's layout and must be found before setTitle and
        // the forwarding in onActivityResult.
        titleFragment = (TitleFragment) findFragmentById(R.id.choose_title_fragment);
        chooseFragment = (ChooseFragment) findFragmentById(R.id.choose_fragment);

        intent = getIntent();
        mFlag = intent.getBooleanExtra("mFlag", false);
        if (mFlag == true) {
            // In flag mode the list must be non-empty, since entry 0 supplies both the type code
            // and the title.
            mTypes = (List<ChooseFragment.ChooseResponseData.ChooseResponseBody.Type>) intent.getSerializableExtra("datalist");
            mType = mTypes.get(0).itemCode;
            titleFragment.setTitle(mTypes.get(0).itemName);
        } else {
            mType = intent.getStringExtra("ChooseType");
            mTitle = intent.getStringExtra("Title");
            mFilter = intent.getIntExtra("Filter", 0);
            titleFragment.setTitle(mTitle);
        }
    }

    public static void start(BaseActivity activity, String Type, String mTitle) {
        Intent intent = new Intent(activity, ChooseActivity.class);
        intent.putExtra("ChooseType", Type);
        intent.putExtra("mFlag", false);
        intent.putExtra("Title", mTitle);
        // Uses startActivity, so no result comes back and mRequestType is left unchanged.
        activity.startActivity(intent);
    }

    public static void startForResult(BaseActivity activity, String Type, String mTitle, int RequestCode) {
        mRequestType = RequestCode;
        Intent intent = new Intent(activity, ChooseActivity.class);
        intent.putExtra("mFlag", false);
        intent.putExtra("ChooseType", Type);
        intent.putExtra("Title", mTitle);

        activity.startActivityForResult(intent, RequestCode);
    }

    public static void startForResultAppraisal(BaseActivity activity, String Type, String mTitle, int RequestCode, int mFilter) {
        mRequestType = RequestCode;
        Intent intent = new Intent(activity, ChooseActivity.class);
        intent.putExtra("mFlag", false);
        intent.putExtra("ChooseType", Type);
        intent.putExtra("Title", mTitle);
        intent.putExtra("Filter", mFilter);
        activity.startActivityForResult(intent, RequestCode);
    }

    /**
     * If flag is false, init ignores "datalist" and reads "ChooseType" and "Title", which this
     * method does not set.
     */
    public static void startForResult1(BaseActivity activity, boolean flag, List<ChooseFragment.ChooseResponseData.ChooseResponseBody.Type> mlist, int RequestCode) {
        mRequestType = RequestCode;
        Intent intent = new Intent(activity, ChooseActivity.class);
        intent.putExtra("mFlag", flag);
        intent.putExtra("datalist", (Serializable) mlist);

        activity.startActivityForResult(intent, RequestCode);
    }

    public static void startForResult2(BaseActivity activity, boolean flag, List<ChooseFragment.ChooseResponseData.ChooseResponseBody.Type> mlist, int RequestCode, int mFilter) {
        mRequestType = RequestCode;
        Intent intent = new Intent(activity, ChooseActivity.class);
        intent.putExtra("mFlag", flag);
        intent.putExtra("datalist", (Serializable) mlist);
        // init reads "Filter" only when mFlag is false, so with flag true this value is not used.
        intent.putExtra("Filter", mFilter);

        activity.startActivityForResult(intent, RequestCode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment gets the result first; it only acts on request code 1 with non-null data.
        chooseFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
