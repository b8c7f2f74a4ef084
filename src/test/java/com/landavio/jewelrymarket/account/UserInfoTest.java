/*
 * Drives the user-info screens end to end under Robolectric against the test server, whose store
 * (sServer) the tests read and change directly. Most tests begin with openUserInfo, which logs a
 * fresh mobile number in, taps Mine's portrait and builds UserInfoActivity from the started
 * intent, keeping its controller in mInfo. Each edit screen is then reached through next and
 * driven by clicks and typed text. Its effect is checked three ways: the toast, the server's
 * Store.User record, and the labels after a pause and resume reloads them. Photo results are
 * handed back by hand with receiveResult, and native graphics mode lets bitmaps be encoded,
 * decoded and compared by pixel.
 */
package com.landavio.jewelrymarket.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import cn.xiaoneng.uiapi.Ntalker;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.user.UserHelper;
import com.landavio.jewelrymarket.base.user.UserInfo;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.landavio.jewelrymarket.login.LoginActivity;
import com.landavio.jewelrymarket.mine.MineFragment;
import com.landavio.jewelrymarket.mine.userinfo.CashAccountActivity;
import com.landavio.jewelrymarket.mine.userinfo.GenderActivity;
import com.landavio.jewelrymarket.mine.userinfo.NickNameActivity;
import com.landavio.jewelrymarket.mine.userinfo.UserInfoActivity;
import com.landavio.jewelrymarket.sale.activity.EidtPhotoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import marketserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** User info (nickname, gender, avatar, cash account) and Mine's chat entry. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInfoTest extends AccountTestBase {
    /**
     * Controller of the info screen built by openUserInfo; tests pause and resume it so the screen
     * reads the user again and shows what a sub-screen saved.
     */
    private ActivityController<UserInfoActivity> mInfo;
    /**
     * The server's record of the logged-in user: tests read its fields to see what the app saved,
     * and the gender test also writes to it.
     */
    private Store.User mUser;

    /** A new logged-in user's info screen, opened from Mine's portrait and loaded. */
    private UserInfoActivity openUserInfo() throws Exception {
        // The login must come after startMine, since MainActivity's first start would log it out;
        // resumeMine then makes Mine read the new login before the portrait is tapped.
        startMine();
        mUser = loginAs(newMobile());
        click(resumeMine().findViewById(R.id.fragmentminemain_imageview_userportrait));
        // Built by hand rather than through next so that the controller, not only the activity, is
        // kept in mInfo.
        Intent intent = shadowOf(mMain.get()).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), intent.getComponent().getClassName());
        mInfo = Robolectric.buildActivity(UserInfoActivity.class, intent).setup();
        UserInfoActivity info = mInfo.get();
        // The bound-phone label holding the user's mobile marks the info as loaded from the
        // server; callers read the other labels only after this wait.
        waitFor(() -> mUser.mobile.equals(text(info, R.id.activityuserinfo_textview_bindphone)));
        return info;
    }

    @Test
    public void newNicknameShowsOnUserInfoAndMine() throws Exception {
        UserInfoActivity info = openUserInfo();
        // A new user has no nickname, so the label shows the placeholder text.
        assertEquals("未设置昵称", text(info, R.id.activityuserinfo_textview_nickname));
        click(info, R.id.activityuserinfo_layout_nickname);
        NickNameActivity nick = next(info, NickNameActivity.class);
        type(nick, R.id.activitynickname_edittext_nickname, "珠宝小明");
        // The title's right button saves; success means the toast, the edit screen finishing and
        // the server record holding the new name.
        click(nick, TitleFragment.RIGHT_BTN_ID);
        toast("修改成功");
        assertTrue(nick.isFinishing());
        assertEquals("珠宝小明", mUser.nickName);
        // The new name shows on the info screen only after it reloads, and on Mine only after
        // resumeMine.
        mInfo.pause().resume();
        waitFor(() -> "珠宝小明".equals(text(info, R.id.activityuserinfo_textview_nickname)));
        assertEquals("珠宝小明", text(resumeMine(), R.id.fragmentminemain_textview_usernickname));
    }

    @Test
    public void nicknameFieldDropsEmojiAndKeepsTenCharacters() throws Exception {
        UserInfoActivity info = openUserInfo();
        click(info, R.id.activityuserinfo_layout_nickname);
        NickNameActivity nick = next(info, NickNameActivity.class);
        EditText field = (EditText) nick.findViewById(R.id.activitynickname_edittext_nickname);
        // Both the surrogate-pair emoji and the heart with its variation selector are removed on
        // setText, leaving the two Chinese characters; the appended ring emoji goes through the
        // same filter.
        field.setText("小\uD83D\uDE00明\u2764\uFE0F");
        assertEquals("小明", field.getText().toString());
        field.append("\uD83D\uDC8D");
        assertEquals("小明", field.getText().toString());
        // Eleven characters in, ten kept: the last one is dropped.
        field.setText("一二三四五六七八九十百");
        assertEquals("一二三四五六七八九十", field.getText().toString());
        // Spaces alone count as empty: saving shows the enter-a-nickname toast and the screen
        // stays open.
        field.setText("   ");
        click(nick, TitleFragment.RIGHT_BTN_ID);
        toast("请输入昵称");
        assertFalse(nick.isFinishing());
    }

    @Test
    public void genderPickedShowsOnUserInfo() throws Exception {
        UserInfoActivity info = openUserInfo();
        // A new user has no gender, so the label is empty.
        assertEquals("", text(info, R.id.activityuserinfo_textview_gender));
        // Set on the server record before the gender save, so the later check shows that saving
        // gender does not touch the nickname.
        mUser.nickName = "老王";
        click(info, R.id.activityuserinfo_layout_gender);
        GenderActivity gender = next(info, GenderActivity.class);
        // With no gender stored, the screen opens with the female button checked.
        assertTrue(((RadioButton) gender.findViewById(R.id.activitygender_radiobtn_famale)).isChecked());
        // Clicking a radio button saves at once; there is no separate save step.
        click(gender, R.id.activitygender_radiobtn_male);
        toast("修改成功");
        assertTrue(gender.isFinishing());
        assertEquals("男", mUser.sex);
        assertEquals("an empty nickName leaves it as it is", "老王", mUser.nickName);
        mInfo.pause().resume();
        waitFor(() -> "男".equals(text(info, R.id.activityuserinfo_textview_gender)));
    }

    @Test
    public void photoTakenAndCroppedBecomesTheAvatarOnUserInfoAndMine() throws Exception {
        UserInfoActivity info = openUserInfo();
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions granted and the card mounted, so the camera item starts the capture
        // intent instead of the no-card toast seen in the album test.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(info, R.id.activityuserinfo_layout_head);
        // Item 0 of the chooser is the camera, item 1 the album.
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(chooser).clickOnItem(0);
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The app stores the path it expects the shot at under PHOTO_PATH; the test writes a red
        // picture there, as a camera would, before returning RESULT_OK.
        String shot = PreferenceManager.getDefaultSharedPreferences(app).getString("PHOTO_PATH", "");
        writePicture(shot, Color.RED);
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, new Intent());

        // An OK camera result makes the info screen start the crop editor for a result, with the
        // shot's path in the Photo extra.
        Intent editIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(shot, editIntent.getStringExtra("Photo"));
        EidtPhotoActivity edit = Robolectric.buildActivity(EidtPhotoActivity.class, editIntent).setup().get();
        click(edit, R.id.btn_photo_save);
        // The editor's result is handed back by hand; the upload then fills bigIcon.
        shadowOf(info).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor(() -> !UserHelper.getInstance().getUserInfo().bigIcon.isEmpty());
        // Expected URL: the test host plus img/ plus the image id the server stored for the user.
        assertEquals(System.getProperty("jewelrymarket.host") + "img/" + mUser.iconId, UserHelper.getInstance().getUserInfo().bigIcon);
        assertShowsAvatar((ImageView) info.findViewById(R.id.fragmentminemain_imageview_userportrait));
        assertShowsAvatar((ImageView) resumeMine().findViewById(R.id.fragmentminemain_imageview_userportrait));
    }

    /**
     * Writes a 600x600 JPEG of one solid colour at the path, creating missing parent folders
     * first.
     */
    private void writePicture(String path, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }

    /** The view shows the picture uploaded as the avatar, cut from the red photo (Volley delivers after 100 ms). */
    private void assertShowsAvatar(ImageView view) throws Exception {
        // The server's stored upload is decoded and its centre pixel tested by ranges, not exact
        // values, because JPEG compression and cropping shift the red slightly.
        byte[] data = sServer.store().images.get(mUser.iconId).data;
        Bitmap uploaded = BitmapFactory.decodeByteArray(data, 0, data.length);
        int px = uploaded.getPixel(uploaded.getWidth() / 2, uploaded.getHeight() / 2);
        assertTrue("the photo taken is what was cropped", Color.red(px) > 200 && Color.green(px) < 60);
        // Each poll advances the main looper by 100 ms so the delayed image delivery can run;
        // sameAs compares the shown bitmap with the upload pixel by pixel.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(uploaded);
        });
    }

    /** The media store's stand-in for the album's answer: one row with the picture's file path. */
    public static class Pictures extends ContentProvider {
        /**
         * The path the next query returns; static so the test can change it between picks, and
         * null to model a picked picture whose file is not found.
         */
        static String sPath;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Any query, whatever its uri, projection or selection, gets the same single row with
            // only the DATA column.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{sPath});
            return c;
        }

        /**
         * The remaining methods return true, null or 0 and keep no data.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void albumPictureGoesToTheCropScreenAndMissingPicturesSayTheyFailed() throws Exception {
        UserInfoActivity info = openUserInfo();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the card unmounted, the camera item must only toast and start no camera.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        click(info, R.id.activityuserinfo_layout_head);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        toast("没有内存卡不能拍照");
        assertEquals("no camera without a card", UserInfoActivity.class.getName(),
                shadowOf(info).peekNextStartedActivityForResult().intent.getComponent().getClassName());

        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "gallery.Pick";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), gallery);
        ProviderInfo media = new ProviderInfo();
        media.authority = "media";
        Robolectric.buildContentProvider(Pictures.class).create(media);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // First pass: a null path must give the failure toast and no editor. Second pass: a path
        // under the files folder leads to the editor; the file is never written because the editor
        // is only checked, not built.
        for (String path : new String[]{null, new File(app.getFilesDir(), "album.jpg").getPath()}) {
            Pictures.sPath = path;
            click(info, R.id.activityuserinfo_layout_head);
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
            Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
            if (path == null) {
                toast("选择图片失败");
                assertEquals("no editor", UserInfoActivity.class.getName(),
                        shadowOf(info).peekNextStartedActivityForResult().intent.getComponent().getClassName());
            }
        }
        // After the loop the editor intent comes from the second pass, and Pictures.sPath still
        // holds that pass's path.
        Intent edit = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(EidtPhotoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(Pictures.sPath, edit.getStringExtra("Photo"));
    }

    @Test
    public void userInfoShowsTheErrorViewWhenLoggedOutOnTheServerAndRetries() throws Exception {
        // A user with a token the server does not know, stored before the activity is built so its
        // first load fails and asks for login.
        UserInfo stale = new UserInfo();
        stale.token = "expired";
        UserHelper.getInstance().updateUser(stale);
        // Built directly, without Mine, so only the stale token is in place.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        View error = info.findViewById(R.id.base_fragment_tv_againloading);
        waitFor(() -> error.isShown());
        toast("请先登录");
        mUser = loginAs(newMobile());
        // After a real login, tapping the error view reloads; the form replaces the error view
        // once the mobile shows.
        click(error);
        waitFor(() -> mUser.mobile.equals(text(info, R.id.activityuserinfo_textview_bindphone)));
        assertTrue(info.findViewById(R.id.activityuserinfo_layout_head).isShown());
        assertFalse(error.isShown());
    }

    @Test
    public void cashAccountIsAddedThenShownMaskedAndReopenedForEditing() throws Exception {
        UserInfoActivity info = openUserInfo();
        click(info, R.id.activityuserinfo_layout_account);
        CashAccountActivity cash = next(info, CashAccountActivity.class);
        View submit = cash.findViewById(R.id.activitycashaccount_btn_submit);
        // Submit is shown but disabled until a bank is recognised from the card number.
        assertEquals(View.VISIBLE, submit.getVisibility());
        assertFalse(submit.isEnabled());
        // The emoji in the name is removed, as in the nickname field.
        type(cash, R.id.activitycashaccount_edittext_name, "王\uD83D\uDE00小明");
        assertEquals("王小明", text(cash, R.id.activitycashaccount_edittext_name));
        // A number no bank matches: tapping the bank row gives the cannot-recognise toast and
        // leaves submit disabled.
        type(cash, R.id.activitycashaccount_edittext_num, "9999990000000000001");
        click(cash, R.id.activitycashaccount_layout_bank);
        toast("无法识别该银行卡号，请核对后重试");
        // This number is recognised; the bank label fills and submit becomes enabled.
        type(cash, R.id.activitycashaccount_edittext_num, "6222020000000012345");
        click(cash, R.id.activitycashaccount_layout_bank);
        waitFor(() -> "中国工商银行".equals(text(cash, R.id.activitycashaccount_textview_bank)));
        assertTrue(submit.isEnabled());
        click(cash, R.id.activitycashaccount_btn_submit);
        toast("修改成功");
        assertTrue(cash.isFinishing());
        assertEquals("6222020000000012345", mUser.cardNo);

        // After the reload the number is masked as its first four and last four digits with four
        // asterisks between: 6222020000000012345 becomes 6222****2345.
        mInfo.pause().resume();
        waitFor(() -> "6222****2345".equals(text(info, R.id.activityuserinfo_textview_accountnum)));
        click(info, R.id.activityuserinfo_layout_account);
        CashAccountActivity again = next(info, CashAccountActivity.class);
        assertEquals("6222****2345", text(again, R.id.activitycashaccount_edittext_num));
        assertEquals("王小明", text(again, R.id.activitycashaccount_edittext_name));
        // Reopened with an account stored, the screen is read-only: submit is gone and the title's
        // right button offers editing.
        assertEquals(View.GONE, again.findViewById(R.id.activitycashaccount_btn_submit).getVisibility());
        assertEquals("修改", text(again, TitleFragment.RIGHT_BTN_ID));
        // Edit mode shows the full number, clears the bank and disables submit until the bank is
        // recognised again.
        click(again, TitleFragment.RIGHT_BTN_ID);
        assertEquals("6222020000000012345", text(again, R.id.activitycashaccount_edittext_num));
        assertEquals("", text(again, R.id.activitycashaccount_textview_bank));
        assertFalse(again.findViewById(R.id.activitycashaccount_btn_submit).isEnabled());
        // A second tap leaves edit mode and restores the masked number and the bank.
        click(again, TitleFragment.RIGHT_BTN_ID);
        assertEquals("6222****2345", text(again, R.id.activitycashaccount_edittext_num));
        assertEquals("中国工商银行", text(again, R.id.activitycashaccount_textview_bank));
    }

    @Test
    public void mineChatStartsWhenLoggedInAndAsksForLoginOtherwise() throws Exception {
        View mine = startMine();
        MineFragment fragment = mMain.get().mMainViewPager.mMineFragment;
        // Logged out, the chat entry opens the login dialog and its left button just closes it;
        // the portrait opens the same dialog, and its right button starts LoginActivity.
        click(mine.findViewById(R.id.fragmentminemain_layout_mychat));
        assertEquals("您还没有登录，请先登录", dialog(mMain.get(), "login", false));
        click(mine.findViewById(R.id.fragmentminemain_imageview_userportrait));
        dialog(mMain.get(), "login", true);
        next(mMain.get(), LoginActivity.class);

        // The login is made without the login screen; resumeMine lets Mine see it.
        loginAs(newMobile());
        resumeMine();
        // startChat is private, so it is read by reflection; it is set to -1 first so that reading
        // Ntalker.SUCCESS afterwards proves this click started the chat.
        Field result = MineFragment.class.getDeclaredField("startChat");
        result.setAccessible(true);
        result.setInt(fragment, -1);
        click(mine.findViewById(R.id.fragmentminemain_layout_mychat));
        assertEquals(Ntalker.SUCCESS, result.getInt(fragment));
    }
}
