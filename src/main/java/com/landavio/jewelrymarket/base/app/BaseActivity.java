package com.landavio.jewelrymarket.base.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.landavio.dmbase.components.dialog.BaseDialog;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.components.dialog.DefaultToast;
import com.landavio.jewelrymarket.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets getLayoutID() as the content view, binds it, registers the activity as live and then calls
 * init. Live activities can be closed by tag (finishActivities) or all at once (exit).
 */
public abstract class BaseActivity extends FragmentActivity {

    private static final List<BaseActivity> sLiveActivities = new ArrayList<>();

    private ProgressDialog mUpdateWindow;

    protected abstract int getLayoutID();

    protected abstract void init(Bundle savedInstanceState, View contentView);

    /**
     * The tag finishActivities matches against; none by default.
     */
    protected String getTag() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = getLayoutInflater().inflate(getLayoutID(), null);
        setContentView(contentView);
        ButterKnife.bind(this);
        sLiveActivities.add(this);
        init(savedInstanceState, contentView);
    }

    @Override
    protected void onDestroy() {
        sLiveActivities.remove(this);
        closeUpdateWindow();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Click hook that subclasses override for their bound views; nothing happens here.
     */
    protected void onClick(View view) {
    }

    public Context getContext() {
        return this;
    }

    public Fragment findFragmentById(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    /**
     * Finishes every live activity whose getTag() equals tag.
     */
    public void finishActivities(String tag) {
        for (BaseActivity activity : new ArrayList<>(sLiveActivities)) {
            if (tag != null && tag.equals(activity.getTag())) {
                activity.finish();
            }
        }
    }

    /**
     * true finishes every live activity, false only this one.
     */
    public void exit(boolean all) {
        if (!all) {
            finish();
            return;
        }
        for (BaseActivity activity : new ArrayList<>(sLiveActivities)) {
            activity.finish();
        }
    }

    /**
     * Opens the main screen on a new task, closing every screen above it.
     */
    public void backMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            new DefaultToast(this, msg).show();
        }
    }

    /**
     * Shows the dialog under tag; a dialog already showing is left alone.
     */
    public void showDialog(BaseDialog dialog, String tag) {
        if (isFinishing() || dialog.isAdded()) {
            return;
        }
        getSupportFragmentManager().beginTransaction().add(dialog, tag).commitAllowingStateLoss();
    }

    /**
     * Shows the progress window; does nothing if it is already showing.
     */
    public void showUpdateWindow() {
        if (isFinishing() || updateWindowIsShowing()) {
            return;
        }
        if (mUpdateWindow == null) {
            mUpdateWindow = new ProgressDialog(this);
            mUpdateWindow.setMessage(getString(R.string.base_update_window));
            mUpdateWindow.setCanceledOnTouchOutside(false);
        }
        mUpdateWindow.show();
    }

    public void closeUpdateWindow() {
        if (updateWindowIsShowing()) {
            mUpdateWindow.dismiss();
        }
    }

    public boolean updateWindowIsShowing() {
        return mUpdateWindow != null && mUpdateWindow.isShowing();
    }
}
