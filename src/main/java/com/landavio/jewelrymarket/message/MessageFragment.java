/*
 * Hosts the message screen's layout and finds its child MessageMainFragment by view id.
 */
package com.landavio.jewelrymarket.message;

import android.os.Bundle;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseFragment;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.umeng.analytics.MobclickAgent;

public class MessageFragment extends BaseFragment {
    TitleFragment mTitleFragment;

    public MessageMainFragment messageMainFragment;

    @Override
    protected void init(Bundle pBundle, View pView) {
        messageMainFragment = (MessageMainFragment) findChildFragmentById(R.id.message_MessageFragmenet_content);
        // Turns off automatic activity duration tracking so that page tracking comes from the
        // child fragments' onPageStart and onPageEnd calls.
        MobclickAgent.openActivityDurationTrack(false);

    }
    @Override
    protected int getLayoutID() {
        return R.layout.message_fragment_message;
    }
}
