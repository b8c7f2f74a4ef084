/*
 * Profile screen: the header shows the user's name, masked phone number and portrait, and the rows
 * below open the user's purchases, sales, releases, favourites, services, chat and settings.
 * onResume refills the header from UserHelper each time, so it reflects logins and profile edits
 * made on other screens. Most entries first check the login state; a logged-out tap shows a
 * DefaultDialog tagged "login" with this fragment as its listener. The dialog's button callbacks
 * then act on that tag. Analytics page tracking starts in onResume and ends in onPause.
 */
package com.landavio.jewelrymarket.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.landavio.dmbase.components.circle.CircleImageView;
import com.landavio.dmbase.debug.L;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.app.BaseFragment;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.base.user.UserHelper;
import com.landavio.jewelrymarket.base.utils.TakePhoto;
import com.landavio.jewelrymarket.base.utils.WindowParameter;
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.login.LoginActivity;
import com.landavio.jewelrymarket.main.MainActivity;
import com.landavio.jewelrymarket.mine.myattention.MyAttentionActivity;
import com.landavio.jewelrymarket.mine.mypurchase.MyPurchaseActivity;
import com.landavio.jewelrymarket.mine.myrelease.MyReleaseActivity;
import com.landavio.jewelrymarket.mine.mysale.MySaleActivity;
import com.landavio.jewelrymarket.mine.myservice.MyServcieActivity;
import com.landavio.jewelrymarket.mine.settings.SettingsActivity;
import com.landavio.jewelrymarket.mine.userinfo.UserInfoActivity;
import com.umeng.analytics.MobclickAgent;

public class MineFragment extends BaseFragment implements DefaultDialog.IDefaultDialogClickListener {
    @Bind(R.id.fragmentminemain_textview_usernickname)
    TextView mTextView_usernicknam;
    @Bind(R.id.fragmentminemain_textview_userphone)
    TextView mTextView_userphone;
    @Bind(R.id.fragmentminemain_imageview_userportrait)
    CircleImageView mCircleImageView;
    @Bind(R.id.fragmentminemain_imageview_camera)
    ImageView cameraIamgeView;
    private ImageView mImageView;
    private TextView mTextView;
    private TakePhoto takePhoto;
    /**
     * Copied from the host MainActivity in init. Nothing in this class updates it afterwards.
     */
    private int unreadMessageCount;
    private static final String CALL_TEL_NUMBER = "tel:10086";
    public final static int EDIT_PICTURE = 3;

    /**
     * Holds the value returned by the last Ntalker.startChat call.
     */
    int startChat = 0;
    private String imgPath = "";
    ChatParamsBody chatparams = null;
    /**
     * settingid and groupName are passed unchanged to Ntalker.startChat when the chat entry is
     * tapped.
     */
    String settingid = "YOUR_CHAT_SETTING_ID" ;
    String groupName = " ";
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        unreadMessageCount=((MainActivity)getActivity()).unreadMessageCount;
        MobclickAgent.openActivityDurationTrack(false);
        int height = WindowParameter.getWindowHeight(getActivity());
        // Scales a 45-pixel gap from a 1280-pixel reference height. Multiplying before dividing
        // keeps integer precision; for example, 1920 gives 86400 / 1280 = 67.
        int mTop = height*45/1280;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, mTop, 0, 0);
    }


    private String showPhoneNO(String phoneNO) {
        // Numbers shorter than 11 characters, and null, come back unchanged. Otherwise characters
        // 0–2 are kept, "****" replaces 3–6, and everything from index 7 on is kept. For example,
        // "12345678901" becomes "123****8901".
        if (phoneNO != null && phoneNO.length() >= 11) {
            phoneNO = phoneNO.substring(0, 3).concat("****".concat(phoneNO.substring(7)));
        }
        return phoneNO;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserHelper.getInstance().checkLoginState()) {
            String mUserNickName = UserHelper.getInstance().getUserInfo().nickName;
            String mUserPhone = UserHelper.getInstance().getUserInfo().mobile;
            // Falls back to the phone number as the display name when the nickname is null or
            // empty.
            if (mUserNickName == null || mUserNickName.equals("")) {
                mTextView_usernicknam.setText(mUserPhone);
            } else {
                mTextView_usernicknam.setText(mUserNickName);
            }
            // An empty or null phone leaves the phone view's visibility as it was before.
            if (mUserPhone != null && !mUserPhone.equals("")) {
                mTextView_userphone.setText(showPhoneNO(mUserPhone));
                mTextView_userphone.setVisibility(View.VISIBLE);
            }
            cameraIamgeView.setVisibility(View.VISIBLE);
            String url = UserHelper.getInstance().getUserInfo().bigIcon;
            L.e(url);
            ImageHelper.getInstance().get(url, mCircleImageView, R.drawable.home_usericon);
        } else {
            mTextView_usernicknam.setText(getResources().getText(R.string.mine_username));
            mTextView_userphone.setVisibility(View.INVISIBLE);
            cameraIamgeView.setVisibility(View.INVISIBLE);
            mCircleImageView.setImageResource(R.drawable.home_usericon);
            String url = UserHelper.getInstance().getUserInfo().bigIcon;
            ImageHelper.getInstance().get(url, mCircleImageView, R.drawable.home_usericon);
        }
        MobclickAgent.onPageStart("MineFragment");
    }


    @Override
    protected int getLayoutID() {
        return R.layout.mine_fragment_minemain;
    }

    @OnClick({R.id.fragmentminemain_layout_myattention, R.id.fragmentminemain_layout_myservice, R.id.fragmentminemain_layout_mysale,
            R.id.fragmentminemain_layout_myrelease, R.id.fragmentminemain_textview_usernickname, R.id.fragmentminemain_layout_mychat,
            R.id.fragmentminemain_layout_mysettings, R.id.mine_settings, R.id.fragmentminemain_layout_mypurchase, R.id.fragmentminemain_imageview_userportrait,R.id.fragmentminemain_layout_myinfo})
    public void onClick(View view) {
        // Tapping any of the six feature rows, the portrait or the info row while logged out shows
        // the same "login" dialog instead of opening the screen.
        switch (view.getId()) {
            case R.id.fragmentminemain_layout_myrelease:
                if (UserHelper.getInstance().checkLoginState()) {
                    MyReleaseActivity.start((BaseActivity) getActivity());
                    MobclickAgent.onEvent((BaseActivity) getActivity(), "MyOnSaleProduct");
                } else {
                    showDialog(new DefaultDialog(getResources().getString(R.string.mine_settings_loginhint), getResources().getString(R.string.cancel),
                            getResources().getString(R.string.activity_login_login), this), "login");
                }
                break;
            case R.id.fragmentminemain_layout_myattention:
                if (UserHelper.getInstance().checkLoginState()) {
                    MyAttentionActivity.start((BaseActivity) getActivity());
                    MobclickAgent.onEvent((BaseActivity) getActivity(), "MyFavorite");
                } else {
                    showDialog(new DefaultDialog(getResources().getString(R.string.mine_settings_loginhint), getResources().getString(R.string.cancel),
                            getResources().getString(R.string.activity_login_login), this), "login");
                }
                break;
            case R.id.fragmentminemain_layout_myservice:
                if (UserHelper.getInstance().checkLoginState()) {
                    // The services screen is opened with an empty string argument.
                    MyServcieActivity.start((BaseActivity) getActivity(),"");
                } else {
                    showDialog(new DefaultDialog(getResources().getString(R.string.mine_settings_loginhint), getResources().getString(R.string.cancel),
                            getResources().getString(R.string.activity_login_login), this), "login");
                }
                break;
            case R.id.fragmentminemain_layout_mysale:
                if (UserHelper.getInstance().checkLoginState()) {
                    MySaleActivity.start((BaseActivity) getActivity());
                    MobclickAgent.onEvent((BaseActivity) getActivity(), "MySaledOutProduct");
                } else {
                    showDialog(new DefaultDialog(getResources().getString(R.string.mine_settings_loginhint), getResources().getString(R.string.cancel),
                            getResources().getString(R.string.activity_login_login), this), "login");
                }
                break;
            case R.id.fragmentminemain_layout_mypurchase:
                if (UserHelper.getInstance().checkLoginState()) {
                    MyPurchaseActivity.start((BaseActivity) getActivity());
                    MobclickAgent.onEvent((BaseActivity) getActivity(), "MyShoppingProduct");
                } else {
                    showDialog(new DefaultDialog(getResources().getString(R.string.mine_settings_loginhint), getResources().getString(R.string.cancel),
                            getResources().getString(R.string.activity_login_login), this), "login");
                }
                break;
            case R.id.fragmentminemain_layout_mychat:
                if (UserHelper.getInstance().checkLoginState()){
                    // 此处可以增加异步判断店小二在线还是下线
                    chatparams = new ChatParamsBody();
                    // 开始聊天！
                    startChat = Ntalker.getInstance().startChat(getContext(), settingid, groupName,
                            null, null, chatparams, false);

                    MobclickAgent.onEvent((BaseActivity) getActivity(), "OnlineServices");
                }
                else {
                    showDialog(new DefaultDialog(getResources().getString(R.string.mine_settings_loginhint), getResources().getString(R.string.cancel),
                            getResources().getString(R.string.activity_login_login), this), "login");
                }
                break;
            case R.id.fragmentminemain_imageview_userportrait:
                if (UserHelper.getInstance().checkLoginState()) {
                    UserInfoActivity.start((BaseActivity) getActivity(), null);
                } else {
                    showDialog(new DefaultDialog(getResources().getString(R.string.mine_settings_loginhint), getResources().getString(R.string.cancel),
                            getResources().getString(R.string.activity_login_login), this), "login");
                }
                break;
            case R.id.fragmentminemain_layout_myinfo:
                if (UserHelper.getInstance().checkLoginState()){
                    UserInfoActivity.start((BaseActivity) getActivity(), null);
                }else {
                    showDialog(new DefaultDialog(getResources().getString(R.string.mine_settings_loginhint), getResources().getString(R.string.cancel),
                            getResources().getString(R.string.activity_login_login), this), "login");
                }
                break;
            // The nickname opens the login screen only when logged out; when logged in the tap
            // does nothing.
            case R.id.fragmentminemain_textview_usernickname:
                if (!UserHelper.getInstance().checkLoginState()) {
                    LoginActivity.start((BaseActivity) getActivity(), null);
                }
                break;
            // The settings entry is the only one opened without a login check.
            case R.id.fragmentminemain_layout_mysettings:
                SettingsActivity.start((BaseActivity) getActivity());
                MobclickAgent.onEvent((BaseActivity) getActivity(), "Set");
                break;
            // IDs bound to this method but without a case, such as mine_settings, end here and do
            // nothing.
            default:
                break;
        }
    }


    @Override
    public void onClickLeftBtn(DefaultDialog defaultDialog) {
        // Both known tags simply close the dialog, so the left button acts as cancel.
        switch (defaultDialog.getTag()) {
            case "Dialog":
                defaultDialog.dismiss();
                break;
            case "login":
                defaultDialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickRightBtn(DefaultDialog defaultDialog) {
        // In this class only "login" dialogs are shown; "Dialog" is handled too and dials
        // CALL_TEL_NUMBER.
        switch (defaultDialog.getTag()) {
            case "login":
                LoginActivity.start((BaseActivity) getActivity(), null);
                defaultDialog.dismiss();
                break;
            case "Dialog":
                // ACTION_CALL places the call directly rather than opening the dialler, which
                // needs the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(CALL_TEL_NUMBER));
                startActivity(intent);
                defaultDialog.dismiss();
                break;
            default:
                break;
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Ends the page started in onResume, so every onResume/onPause pair records one visit.
        MobclickAgent.onPageEnd("MineFragment");
    }
}
