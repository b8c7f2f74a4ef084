/*
 * Builds a long-duration toast that shows a message from a custom layout, placed near the bottom
 * of the screen. The constructor inflates the layout, lets init() pick the text view, and then
 * configures the Toast. show() can be called any number of times afterwards.
 */
package com.landavio.jewelrymarket.components.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.landavio.dmbase.utils.DensityUtil;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;

public class DefaultToast {

    private static final String TAG = "DefaultToast";

    private TextView mToastView;

    private String mInfo;
    private Toast mToast;
    public DefaultToast(BaseActivity activity, String info) {
        this.mInfo = info;
        View v = activity.getLayoutInflater().inflate(getLayoutID(), null);
        // init() runs from inside the constructor, before any subclass field initializers, so an
        // override must not depend on subclass fields.
        init(v);

        mToast = new Toast(activity.getContext());
        // 60dp is converted to pixels so the gap above the screen bottom is about the same
        // physical size on every screen density.
        int offside = DensityUtil.dip2px(activity.getContext(), 60.0F);
        mToast.setGravity(Gravity.BOTTOM, 0, offside);
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.setView(v);
        mToastView.setText(mInfo);
    }

    public void show() {
        mToast.show();
    }

    protected int getLayoutID() {
        return R.layout.base_view_default_toast;
    }

    protected void init(View content) {
        // The layout's root view is cast directly, so the root of getLayoutID()'s layout must be a
        // TextView. A subclass that changes the layout must change this too.
        mToastView =  (TextView) content;
    }
}
