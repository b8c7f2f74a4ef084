package com.landavio.jewelrymarket.message.note;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 留言 notices: hosts NotemessageFragment. The fragment hangs its "mark all read" click on the
 * title's right text, which it finds in the window, so it is added once the content view is set.
 */
public class NoteMessageActivity extends BaseActivity {
    private TitleFragment mTitleFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.message_activity_note;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activitynotemessage_fragment_title);
        mTitleFragment.setTitle("留言");
        mTitleFragment.setRightTitle("全部已读");
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activitynotemessage_layout_content, new NotemessageFragment()).commit();
        }
    }

    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, NoteMessageActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NoteMessageActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NoteMessageActivity");
        MobclickAgent.onPause(this);
    }
}
