/*
 * Shows the user's profile and lets the user open editors for nickname, gender and withdrawal
 * account, or change the portrait. Each onResume draws the cached portrait, sets status 0 and
 * queues a UserInfoAPI. Its reply either fills the text views through updateView, which also
 * stores the user in the static mUser and in UserHelper, or switches to status 3. A portrait
 * change runs through onActivityResult: a camera (144) or gallery (34) result goes to
 * EidtPhotoActivity, its saved path is uploaded by UploadImageAPI, and the returned resID is sent
 * by UpdateHeadAPI, whose reply stores the new user info and redraws the portrait.
 */
package com.landavio.jewelrymarket.mine.userinfo;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.landavio.dmbase.components.circle.CircleImageView;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.BaseUploadAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.app.BasePolyFragment;
import com.landavio.jewelrymarket.base.config.ConfigHelper;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.base.user.UserHelper;
import com.landavio.jewelrymarket.base.user.UserInfo;
import com.landavio.jewelrymarket.base.utils.PreferenceUtils;
import com.landavio.jewelrymarket.base.utils.TakePhoto;
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.login.LoginActivity;
import com.landavio.jewelrymarket.sale.activity.EidtPhotoActivity;

import java.io.File;
import java.io.Serializable;

/**
 * 用户个人信息界面
 */
public class UserInfoFragment extends BasePolyFragment implements DefaultDialog.IDefaultDialogClickListener {


    /**
     * These views are filled by the generated ViewBinder and set back to null on unbind.
     */
    @Bind(R.id.activityuserinfo_textview_nickname)
    TextView mTextView_nickname;
    @Bind(R.id.activityuserinfo_textview_gender)
    TextView mTextView_gender;
    @Bind(R.id.activityuserinfo_textview_accountnum)
    TextView  mTextView_accountnum;
    @Bind(R.id.activityuserinfo_textview_bindphone)
    TextView mTextView_bindphone;
    @Bind(R.id.fragmentminemain_imageview_userportrait)
    CircleImageView mCircleImageView;

    /**
     * Request code for the photo editor, kept apart from the camera (144) and gallery (34) codes
     * that onActivityResult also checks.
     */
    public static final int EDIT_PICTURE = 3;
    /**
     * Set only in updateView. It is static, so it outlives any one fragment instance. The
     * nickname, gender and account rows read it, so they rely on a load having already succeeded.
     */
    public static UserInfoResponseData.UserInfoResponseBody.User mUser;
    /**
     * Created when the portrait is tapped, or again in onActivityResult if it is null by the time
     * the camera result arrives.
     */
    private TakePhoto takePhoto;
    private String imgPath="";


    @Override
    protected int getContentLayoutID() {
        return R.layout.mine_fragment_userinfo;
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {

    }
    /**
     * Used only by the right button of a dialog tagged "Dialog".
     */
    private static final String CALL_TEL_NUMBER = "tel:10086";

    /**
     * This runs on every return to the screen, so coming back from an editor reloads the profile.
     * The cached portrait appears first and is replaced when the data arrives.
     */
    @Override
    public void onResume() {
        super.onResume();
        String url = UserHelper.getInstance().getUserInfo().bigIcon;
        Log.e("dddd",String.valueOf(url));
        ImageHelper.getInstance().get(url,mCircleImageView, R.drawable.home_usericon);

        // Status 0 is set before each request. updateView sets 1 after filling the fields, and the
        // failure paths set 3.
        setCurrentViewStatus(0);
        APIHelper.getInstance().putAPI(new UserInfoAPI(this));
    }


    /**
     * One handler serves all six rows. Each branch opens the matching editor or starts a retry.
     */
    @OnClick(value = {R.id.activityuserinfo_layout_account,
            R.id.activityuserinfo_layout_bindphone,
            R.id.base_fragment_tv_againloading, R.id.activityuserinfo_layout_nickname,
            R.id.activityuserinfo_layout_gender,R.id.activityuserinfo_layout_head})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activityuserinfo_layout_account://提现账户
                // Hands over the user's bank card object together with the fixed value 2.
                CashAccountActivity.start((BaseActivity) getActivity(), mUser.bankCardNum ,2);
                break;
            case R.id.base_fragment_tv_againloading://重新加载
                APIHelper.getInstance().putAPI(new UserInfoAPI(this));
                break;
            // Changing the portrait needs a logged-in user. Otherwise a dialog tagged "login" is
            // shown, and onClickRightBtn handles that tag by opening LoginActivity.
            case R.id.activityuserinfo_layout_head ://点击头像

                //判断用户是否登陆
                if (UserHelper.getInstance().checkLoginState()) {
                    takePhoto = new TakePhoto(getActivity());
                    takePhoto.openSelectImageDialog();
                } else {
                    String content = getResources().getString(R.string.mine_settings_loginhint);
                    String leftBtnText = getResources().getString(R.string.cancel);
                    String rightBtnText = getResources().getString(R.string.activity_login_login);
                    DefaultDialog defaultDialog = new DefaultDialog(content, leftBtnText, rightBtnText, this);
                    showDialog(defaultDialog, "login");
                }
                break;
            case R.id.activityuserinfo_layout_nickname://设置昵称
                NickNameActivity.start((BaseActivity) getActivity(), mUser.nickName, 0);
                break;
            case R.id.activityuserinfo_layout_gender://设置性别
                GenderActivity.start((BaseActivity) getActivity(), mUser.sex);
                break;

        }
    }

    @Override
    protected int getErrorLayoutID() {
        return R.layout.base_fragment_error_layout;
    }

    /**
     * The error layout's retry button resets the status to 0 before it requests again.
     */
    @Override
    protected void initError(Bundle savedInstanceState, View errorView) {
        Button emptyBtn = (Button) errorView.findViewById(R.id.base_fragment_tv_againloading);
        emptyBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setCurrentViewStatus(0);
                APIHelper.getInstance().putAPI(new UserInfoAPI(UserInfoFragment.this));
            }
        });
    }

    /**
     * 更新用户页面信息
     */
    private void updateView(UserInfoResponseData.UserInfoResponseBody userInfoResponseBody) {
        // A null view means the fragment's views were unbound while the request was running, so
        // the reply is dropped and neither mUser nor UserHelper is updated.
        if (null != mTextView_nickname) {
            mUser = userInfoResponseBody.user;
            // An empty or null nickname shows a hint string in its place. An empty gender clears
            // the text.
            if (TextUtils.isEmpty(userInfoResponseBody.user.nickName)) {
                mTextView_nickname.setText(getResources().getText(R.string.myinfo_nicename_hint));
            } else {
                mTextView_nickname.setText(userInfoResponseBody.user.nickName);
            }
            if(TextUtils.isEmpty(userInfoResponseBody.user.sex)) {
                mTextView_gender.setText("");
            } else{
                mTextView_gender.setText(userInfoResponseBody.user.sex);
            }

            // The account and phone fields are written only when a value is present. Otherwise
            // they keep their previous text.
            if (userInfoResponseBody.user.bankCardNum !=null && userInfoResponseBody.user.bankCardNum.bankCardNum != null) {//银行账户
                mTextView_accountnum.setText( showBankNO(userInfoResponseBody.user.bankCardNum.bankCardNum));
            }
            if (userInfoResponseBody.user.mobile != null) {
                mTextView_bindphone.setText(userInfoResponseBody.user.mobile);
            }
            // The status is set only after all fields are filled, and the local copy is updated
            // last.
            setCurrentViewStatus(1);

            //更新本地存储的信息
            UserHelper.getInstance().updateUser(userInfoResponseBody.user);
        }
    }
    /**
     * Masks the 4th to 7th characters. For example "12345678901" becomes "123****8901". Null or
     * shorter input is returned unchanged.
     */
    private String showPhoneNO(String PhoneNO) {
        if (PhoneNO != null && PhoneNO.length() >= 11) {
            return PhoneNO.substring(0, 3) + "****" + PhoneNO.substring(7);
        }
        return PhoneNO;
    }

    /**
     * Keeps the first 4 characters and everything from index 15 onward. A 16-digit
     * "1234567890123456" becomes "1234****6", a 19-digit number keeps its last 4, and a
     * 15-character one becomes "1234****". Null or shorter input is returned unchanged.
     */
    private String showBankNO(String bankNO) {
        if (bankNO != null && bankNO.length() >= 15) {
            return bankNO.substring(0, 4) + "****" + bankNO.substring(15);
        }
        return bankNO;
    }

    /**
     * 错误页面显示已经提示语
     */
    private void setErrorView(String msg) {
        // Status 3 is set even when msg is null. In that case no toast is shown.
        setCurrentViewStatus(3);
        if (null != msg) {
            showToast(msg);
        }
    }

    /**
     * Both known tags just dismiss the dialog. A dialog with any other tag stays open.
     */
    @Override
    public void onClickLeftBtn(DefaultDialog defaultDialog) {
        switch (defaultDialog.getTag()){
            case "Dialog":
                defaultDialog.dismiss();
                break;
            case "login":
                defaultDialog.dismiss();
                break;
        }
    }

    /**
     * The "Dialog" tag starts an ACTION_CALL to CALL_TEL_NUMBER, and "login" opens LoginActivity.
     * Either way the dialog is then dismissed.
     */
    @Override
    public void onClickRightBtn(DefaultDialog defaultDialog) {
        switch (defaultDialog.getTag()){
            case "Dialog":
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(CALL_TEL_NUMBER));
                startActivity(callIntent);
                defaultDialog.dismiss();
                break;
            case "login":
                LoginActivity.start((BaseActivity) getActivity(), null);
                defaultDialog.dismiss();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a camera result the photo path is read from the "PHOTO_PATH" preference rather than
        // from the result intent. The host activity is cast to UserInfoActivity, so this fragment
        // must live inside one.
        if (resultCode == Activity.RESULT_OK
                && requestCode == 144) {
            if (takePhoto == null) {
                takePhoto = new TakePhoto(getActivity());
            }
            imgPath=PreferenceUtils.getPrefString((UserInfoActivity) getActivity(),
                    "PHOTO_PATH", "");
            takePhoto.setGengerThumbImg(false);
            // A missing path ends the flow with a toast. Otherwise the photo goes to the editor,
            // whose result comes back under EDIT_PICTURE.
            if(imgPath==null||"".equals(imgPath)){
                Toast.makeText(getActivity(),"拍照失败,请重试",Toast.LENGTH_SHORT).show();
                return;
            }else{
                //跳转到编辑界面
                Intent it=new Intent(getActivity(),EidtPhotoActivity.class);
                it.putExtra("Photo", imgPath);
                startActivityForResult(it, EDIT_PICTURE);
            }
        } else if (requestCode == 34) {
            if (data != null && data.getData() != null) {
                ContentResolver resolver = getActivity().getContentResolver();
                String filePath = null;
                Uri originalUri = data.getData();
                {
                    // Asks MediaStore for the DATA column of the picked Uri to get a file path the
                    // editor can open.
                    String[] imgs = { MediaStore.Images.Media.DATA };// 将图片URI转换成存储路径
                    Cursor cursor = resolver.query(originalUri, imgs, null, null,
                            null);
                    if (cursor != null) {
                        // Only the first row is read. The cursor is closed before the path is
                        // checked.
                        cursor.moveToFirst();
                        int index = cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);// 图片路径所在列的索引
                        cursor.moveToFirst();
                        // 最后根据索引值获取图片路径
                        filePath = cursor.getString(index);
                        cursor.close();
                    } else {
                        Toast.makeText(getActivity(),"选择图片失败",Toast.LENGTH_SHORT).show();
                        return ;
                    }
                    if(filePath==null||"".equals(filePath)){
                        Toast.makeText(getActivity(),"选择图片失败",Toast.LENGTH_SHORT).show();
                        return ;
                    }else{
                        //跳转到编辑界面
                        Intent it=new Intent(getActivity(),EidtPhotoActivity.class);
                        it.putExtra("Photo", filePath);
                        startActivityForResult(it, EDIT_PICTURE);
                    }
                }
            }
        }else if(requestCode==EDIT_PICTURE&&data!=null){
            String cutPath=data.getStringExtra("SavePath");
            APIHelper.getInstance().putAPI(new UploadImageAPI(this, cutPath));
        }
    }

    /**
     * Holds the resource id that UploadImageAPI got back for the uploaded image.
     */
    public static class UpdateHeadRequestBody extends RequestBody {
        private int iconID;
        public UpdateHeadRequestBody(int iconID) {
            this.iconID = iconID;
        }
    }

    public static class UpdateHeadResponseData extends
            ResponseData<UpdateHeadResponseData.UpdateHeadResponseBody> {
        public static class UpdateHeadResponseBody extends ResponseData.ResponseBody {
            public User user;
            public static class User extends UserInfo {
                public static class BankCardNum {
                    public String bankCardNum;
                    public String bankName;
                    public String userRealName;
                }
            }
        }
    }

    /**
     * Sent with request type "putIcon". It links the uploaded image to the user and reads back the
     * updated user.
     */
    public static class UpdateHeadAPI extends
            BaseAPI<UserInfoFragment, UpdateHeadRequestBody, UpdateHeadResponseData> {
        private UpdateHeadRequestBody updateHeadRequestBody;
        public UpdateHeadAPI(UserInfoFragment mineFragment,int iconID) {
            super(mineFragment);
            updateHeadRequestBody = new UpdateHeadRequestBody(iconID);
        }
        @Override
        protected UpdateHeadRequestBody getRequestBody() {
            return updateHeadRequestBody;
        }
        @Override
        protected String getRequestType() {
            return "putIcon";
        }
        @Override
        protected Class<UpdateHeadResponseData> getResponseDataClazz() {
            return UpdateHeadResponseData.class;
        }
        @Override
        protected void onResponse(UserInfoFragment userInfoFragment,
                                  UpdateHeadResponseData updateHeadResponseData) {
            // A reply without a body changes nothing. With a body, the user is stored in
            // ConfigHelper before the portrait is redrawn.
            if (updateHeadResponseData.body!=null) {
                String url =updateHeadResponseData.body. user.bigIcon;//头像
                ConfigHelper.getInstance().setUserInfo(updateHeadResponseData.body. user);
                if (url!=null&&!url.equals("")) {
                    // The portrait is redrawn only if the URL is non-empty and the view is still
                    // bound.
                    if(userInfoFragment.mCircleImageView!= null){
                        ImageHelper.getInstance().get(url,userInfoFragment.mCircleImageView, R.drawable.home_usericon);
                    }
                }
            }
        }
        @Override
        protected void onErrorResponse(UserInfoFragment userInfoFragment,
                                       int errorCode, String msg) {
            userInfoFragment.showToast(msg);
        }
    }

    /**
     * Carries no fields. A new one is built for each getUserInfo request.
     */
    public static class UserInfoRequestBody extends RequestBody {

    }

    /**
     * The user field is private, but the outer fragment can still read it because Java allows
     * access between nested classes of the same top-level class.
     */
    public static class UserInfoResponseData extends ResponseData<UserInfoResponseData.UserInfoResponseBody> {

        public static class UserInfoResponseBody extends ResponseData.ResponseBody {
            private User user;

            public static class User extends UserInfo{
                public BankCardNum bankCardNum;


                public static class BankCardNum implements Serializable {
                    public String bankCardNum;
                    public String bankName;
                    public String userRealName;
                }
            }
        }
    }

    /**
     * A new instance is queued for each load, from onResume, the retry button or the retry row. A
     * transport error goes to setErrorView, which shows the message.
     */
    public static class UserInfoAPI extends
            BaseAPI<UserInfoFragment, UserInfoRequestBody, UserInfoResponseData> {
        protected UserInfoAPI(UserInfoFragment userInfoFragment) {
            super(userInfoFragment);
        }
        @Override
        protected UserInfoRequestBody getRequestBody() {
            return new UserInfoRequestBody();
        }
        @Override
        protected String getRequestType() {
            return "getUserInfo";
        }
        @Override
        protected Class<UserInfoResponseData> getResponseDataClazz() {
            return UserInfoResponseData.class;
        }
        @Override
        protected void onResponse(UserInfoFragment UserInfoFragment,
                                  UserInfoResponseData userInfoResponseData) {
            // A reply without a body or user is shown with the same status as a failed request.
            if (userInfoResponseData.body == null || userInfoResponseData.body.user == null) {
                UserInfoFragment.setCurrentViewStatus(3);
            } else {
                UserInfoFragment.updateView(userInfoResponseData.body);
            }
        }
        @Override
        protected void onErrorResponse(UserInfoFragment userInfoFragment,
                                       int errorCode, String msg) {
            userInfoFragment.setErrorView(msg);
        }
    }

    public static class UploadImageResponseData extends ResponseData<UploadImageResponseData.UploadImageResponseBody> {
        public static class UploadImageResponseBody extends ResponseData.ResponseBody {
            public int resID;

        }
    }

    /**
     * Uploads the file at path. On a reply with a body, it passes the returned resID on to
     * UpdateHeadAPI.
     */
    public static class UploadImageAPI extends BaseUploadAPI<UserInfoFragment, UploadImageResponseData> {
        private String path;
        private int position;
        protected UploadImageAPI(UserInfoFragment userInfoFragment, String path) {
            super(userInfoFragment);
            this.path = path;
        }
        @Override
        protected Class<UploadImageResponseData> getResponseDataClazz() {
            return UploadImageResponseData.class;
        }
        /**
         * The File is built from the path the editor returned, on each call.
         */
        @Override
        protected File getFile() {
            return new File(path);
        }
        @Override
        protected void onResponse(UserInfoFragment userInfoFragment, UploadImageResponseData serviceUploadResponseData) {
            // A reply without a body ends the chain quietly, with no toast and no change to the
            // portrait.
            if(serviceUploadResponseData.body!=null){
                APIHelper.getInstance().putAPI(new UpdateHeadAPI(
                        userInfoFragment,serviceUploadResponseData.body.resID));

            }
        }

        /**
         * A failed upload only shows the message. The portrait and stored user stay as they were.
         */
        @Override
        protected void onErrorResponse(UserInfoFragment uploadImageViewFragment, int errorCode, String msg) {
            uploadImageViewFragment.showToast(msg);
        }
    }


}
