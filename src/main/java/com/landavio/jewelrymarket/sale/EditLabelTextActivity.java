/*
 * Small editor for a label's text, opened for a result. startActivityForResult() passes the
 * current text and the caller's request code. init() fills the box with the cursor at the end,
 * ties the back arrow to finish() and ties the 完成 item to returning the trimmed text. The caller
 * uses its own request code to tell this result apart from others.
 */
package com.landavio.jewelrymarket.sale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Edits the text of a picture label. The current text (null for a new label) comes in under
 * "text"; the title's right text "完成" returns the typed text under "text" with RESULT_OK.
 */
public class EditLabelTextActivity extends BaseActivity {
    private TitleFragment mTitleFragment;
    private EditText mEditText;

    @Override
    protected int getLayoutID() {
        return R.layout.sale_activity_editlabel;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activityeditlabel_fragment_title);
        mTitleFragment.setTitle("编辑标签");
        mTitleFragment.setRightTitle("完成");
        mEditText = (EditText) findViewById(R.id.activityeditlabel_edittext_text);
        String text = getIntent().getStringExtra("text");
        if (text != null) {
            mEditText.setText(text);
            // Puts the cursor after the existing text. This step is skipped when text is null, so
            // a new label opens empty.
            mEditText.setSelection(text.length());
        }
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving by the back arrow never calls setResult, so the caller gets
                // RESULT_CANCELED with null data.
                finish();
            }
        });
        findViewById(R.id.components_title_titlefragment_textview_righttext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The text is trimmed before it is returned. A box of only spaces comes back as an
                // empty string, still with RESULT_OK, so the caller has to handle empty text.
                intent.putExtra("text", mEditText.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    public static void startActivityForResult(BaseActivity activity, String text, int requestCode) {
        Intent intent = new Intent(activity, EditLabelTextActivity.class);
        intent.putExtra("text", text);
        // The result arrives in the given activity's onActivityResult under this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("EditLabelTextActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EditLabelTextActivity");
        MobclickAgent.onPause(this);
    }
}
