/*
 * Runs a settings screen. init and every onResume read the login state from UserHelper into
 * mLoginState, which shows or hides the logout button and decides whether password change,
 * receiving address and feedback open their screens or show a login prompt. onClick dispatches by
 * view ID and opens DefaultDialogs tagged "login", "logout" or "noUpdate", and the two dialog
 * callbacks switch on those tags to act. Confirming logout calls showUpdateWindow, queues a
 * LogoutAPI through APIHelper and logs out of Ntalker. The API callbacks close the window and, on
 * a response with a body, log the user out locally and return to the main screen.
 */
package com.landavio.jewelrymarket.mine.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import cn.xiaoneng.uiapi.Ntalker;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.Constans;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.app.WebActivity;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.base.user.UserHelper;
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.landavio.jewelrymarket.home.ReceiveAddressActivity;
import com.landavio.jewelrymarket.login.LoginActivity;
import com.landavio.jewelrymarket.view.DataCleanManager;
import com.umeng.analytics.MobclickAgent;

public class SettingsActivity extends BaseActivity
        implements DefaultDialog.IDefaultDialogClickListener {
    private TitleFragment mTitleFragment;
    /**
     * Cached login flag that onClick reads instead of asking UserHelper, so a change made while
     * this screen is in front is only seen after the next onResume.
     */
    private boolean mLoginState;
    @Bind(R.id.activitysettings_button_logout)
    Button mButton;
    int logOut=0;


    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on resume so that coming back from LoginActivity shows the logout button. Both
        // branches set visibility because an earlier pass may have hidden it.
        mLoginState = UserHelper.getInstance().checkLoginState();
        if (!mLoginState) {
            mButton.setVisibility(View.GONE);
        }else{
            mButton.setVisibility(View.VISIBLE);
        }
        // Page tracking started here is ended in onPause, so the two calls must stay paired.
        MobclickAgent.onPageStart("SettingsActivity");
        MobclickAgent.onResume(this);

    }

    @Override
    protected int getLayoutID() {
        return R.layout.mine_sactivity_settingsmain;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {

        mTitleFragment = (TitleFragment) findFragmentById(R.id.activitysettings_fragment_title);

        mTitleFragment.setTitle(getResources().getString(R.string.mine_settings_setting));
        mLoginState = UserHelper.getInstance().checkLoginState();
        // Only hides the button; showing it again after login is left to onResume.
        if (!mLoginState) {
            mButton.setVisibility(View.GONE);
        }


    }

    //获取缓存
    public String CacheSize(Context context) throws Exception {
        String cacheSizeStr="";
        // Any exception from the size lookup propagates to the caller. If the lookup returns null,
        // the concatenation below yields the text "null".
        String cacheSizeData=DataCleanManager.getTotalCacheSize(context);
        cacheSizeStr=cacheSizeData+"";
        return cacheSizeStr;
    }

    @OnClick({R.id.activitysettings_layout_changepsd,
            R.id.activitysettings_layout_taking_address,
            R.id.components_title_titlefragment_imageview_back,
            R.id.activitysettings_layout_faq, R.id.activitysettings_layout_feedback,
            R.id.activitysettings_layout_aboutus,
            R.id.activitysettings_layout_update,
            R.id.activitysettings_layout_clear_cache,
            R.id.activitysettings_button_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activitysettings_layout_changepsd:
                // Login-gated entries share one prompt dialog tagged "login", whose right button
                // opens LoginActivity in onClickRightBtn.
                if (mLoginState) {
                    ChangePsdActivity.start(SettingsActivity.this, null);
                } else {
                    showDialog(new DefaultDialog(
                            getResources().getString(R.string.mine_settings_loginhint),
                            getResources().getString(R.string.cancel),
                            getResources().getString(R.string.activity_login_login), this), "login");
                }
                break;
            case R.id.components_title_titlefragment_imageview_back:
                finish();
                break;
            case R.id.activitysettings_layout_taking_address:
                if (mLoginState) {
                    ReceiveAddressActivity.start(SettingsActivity.this,1);
                } else {
                    showDialog(new DefaultDialog(
                            getResources().getString(R.string.mine_settings_loginhint),
                            getResources().getString(R.string.cancel),
                            getResources().getString(R.string.activity_login_login), this), "login");
                }
                break;
            case R.id.activitysettings_layout_feedback:
                if (mLoginState) {
                    FeedBackActivity.start(SettingsActivity.this);
                } else {
                    showDialog(new DefaultDialog(
                            getResources().getString(R.string.mine_settings_loginhint),
                            getResources().getString(R.string.cancel),
                            getResources().getString(R.string.activity_login_login), this), "login");
                }
                break;

            case R.id.activitysettings_layout_faq:
                // FAQ and About Us are not gated on login; both open WebActivity with a localized
                // title and a fixed URL from Constans.
                WebActivity.start(this, getResources().getString(R.string.mine_settings_faqs), Constans.FAQ_URL);
                break;

            case R.id.activitysettings_layout_aboutus:
                WebActivity.start(this, getResources().getString(R.string.mine_settings_aboutus), Constans.ABOUT_US_URL);
                Log.d("kkkk", Constans.ABOUT_US_URL);
                break;

            case R.id.activitysettings_layout_update:
                // No update check is made; the dialog always reports the current version, has no
                // left-button text, and its "noUpdate" tag makes the right button just dismiss it.
                DefaultDialog defaultDialog = new DefaultDialog("您已经是最新版本",
                        null, "确定", SettingsActivity.this);
                showDialog(defaultDialog, "noUpdate");
                break;
            case R.id.activitysettings_layout_clear_cache:
                // The image cache is cleared first, then the cached files through
                // DataCleanManager, and the toast is shown without checking either result.
                ImageHelper.getInstance().clear();
                DataCleanManager.clearAllCache(SettingsActivity.this.getContext());
                showToast(getResources().getString(R.string.mine_settings_clearhint));
                break;
            case R.id.activitysettings_button_logout:
                // Logout only asks for confirmation here; the actual logout runs in
                // onClickRightBtn under the "logout" tag.
                showDialog(new DefaultDialog("退出后将有一部分功能不能体验，您是否确认？",
                        getResources().getString(R.string.cancel),
                        getResources().getString(R.string.confirm), this), "logout");
                break;
            default:
                break;
        }
    }

    /**
     * Starts the screen for a result under the caller's request code; the overload below starts it
     * with no result expected.
     */
    public static void start(BaseActivity baseActivity, int requestCode) {
        Intent intent = new Intent(baseActivity, SettingsActivity.class);
        baseActivity.startActivityForResult(intent, requestCode);
    }

    public static void start(BaseActivity baseActivity) {
        Intent intent = new Intent(baseActivity, SettingsActivity.class);
        baseActivity.startActivity(intent);
    }

    @Override
    public void onClickLeftBtn(DefaultDialog defaultDialog) {
        // The left button only dismisses the dialog for the listed tags; any other tag is ignored.
        switch (defaultDialog.getTag()) {
            case "login":
                defaultDialog.dismiss();
                break;
            case "logout":
                defaultDialog.dismiss();
                break;
            case "update":
                defaultDialog.dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    public void onClickRightBtn(DefaultDialog defaultDialog) {
        switch (defaultDialog.getTag()) {
            case "login":
                // LoginActivity is started before the dialog is dismissed; on return, onResume
                // refreshes mLoginState.
                LoginActivity.start(SettingsActivity.this, null);
                defaultDialog.dismiss();
                break;
            case "logout":
                // The order is dismiss, then showUpdateWindow, then queue the request. Ntalker
                // logout runs right away and does not wait for the server response.
                defaultDialog.dismiss();
                showUpdateWindow();
                APIHelper.getInstance().putAPI(new LogoutAPI(SettingsActivity.this));
                logOut=Ntalker.getInstance().logout();
                break;
            case "update":
                // Calls exit(true) and then shows a toast saying the download is running in the
                // background.
                exit(true);
                showToast("正在后台下载,请稍等");
                break;

            case "noUpdate":
                defaultDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Static nested class, so the activity reaches it only through the BaseAPI constructor and is
     * handed back to onResponse and onErrorResponse. The request type "logout" and an empty body
     * describe the call.
     */
    public static class LogoutAPI extends BaseAPI<SettingsActivity, SettingsRequestBody, SettingsResponseData> {
        private SettingsRequestBody settingsRequestBody = new SettingsRequestBody();

        protected LogoutAPI(SettingsActivity settingsActivity) {
            super(settingsActivity);
        }

        @Override
        protected SettingsRequestBody getRequestBody() {
            return settingsRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "logout";
        }

        @Override
        protected Class<SettingsResponseData> getResponseDataClazz() {
            return SettingsResponseData.class;
        }

        @Override
        protected void onResponse(SettingsActivity settingsActivity, SettingsResponseData settingsResponseData) {
            settingsActivity.closeUpdateWindow();
            // A response with no body counts as failure: an error toast is shown and the local
            // login is kept.
            if (null == settingsResponseData.body) {
                settingsActivity.showToast(settingsActivity.getResources().getString(R.string.error));
            } else {
                // The local logout happens before backMainActivity and finish, so the main screen
                // sees the user as logged out.
                UserHelper.getInstance().logoutUser();
                settingsActivity.backMainActivity();
                settingsActivity.finish();

            }
        }

        @Override
        protected void onErrorResponse(SettingsActivity settingsActivity, int errorCode, String msg) {
            // Both failure paths must close the window opened in onClickRightBtn; here the
            // server's message is shown as the toast.
            settingsActivity.closeUpdateWindow();
            settingsActivity.showToast(msg);
        }
    }

    /**
     * Adds no fields, so the logout request carries only what RequestBody itself supplies.
     */
    public static class SettingsRequestBody extends RequestBody {

    }

    public static class SettingsResponseData extends ResponseData<SettingsResponseData.SettingsResponseBody> {
        /**
         * An empty body type; the code checks only whether a body is present.
         */
        public static class SettingsResponseBody extends ResponseBody {
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page tracking that onResume started.
        MobclickAgent.onPageEnd("SettingsActivity");
        MobclickAgent.onPause(this);
    }
}
