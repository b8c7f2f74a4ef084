/*
 * Hosts the app's main screen: a four-page MainViewPager driven by a bottom RadioGroup, plus a
 * separate sale icon that opens HomeSaleActivity. Tab checks flow through onCheckedChanged into
 * setCurrentPage, which moves the pager and keeps the matching radio button checked. Results from
 * other screens are routed by request code to the fragments the pager exposes. init does the
 * start-up work: a first-launch logout, an activation request built from the Wi-Fi MAC string,
 * chat SDK and analytics setup, and creation of the crop picture folder. A back press exits only
 * when two arrive within two seconds, tracked by a static flag that a Timer resets.
 */
package com.landavio.jewelrymarket.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import cn.xiaoneng.uiapi.Ntalker;

import com.landavio.dmbase.debug.L;
import com.landavio.dmbase.storage.SimpleStorage;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.AppConfig;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.user.UserHelper;
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.components.fragment.UploadImageViewFragment;
import com.landavio.jewelrymarket.home.homepage.HomePageListFragment;
import com.landavio.jewelrymarket.login.LoginActivity;
import com.landavio.jewelrymarket.sale.HomeSaleActivity;
import com.landavio.jewelrymarket.service.BuyServiceFragment;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, DefaultDialog.IDefaultDialogClickListener {

    public MainViewPager mMainViewPager;

    /**
     * These widget fields are filled by MainActivity$$ViewBinder.bind from the ids in their
     * annotations and set back to null by its unbind, so they are null before binding runs.
     */
    @Bind(R.id.activitymain_radiogroup_tabber)
    RadioGroup mRadioGroup;
    @Bind(R.id.activitymain_radiobtn_home)
    RadioButton mRadioButton_home;
    @Bind(R.id.activitymain_radiobtn_sale)
    RadioButton mRadioButton_sale;
    @Bind(R.id.activitymain_radiobtn_service)
    RadioButton mRadioButton_service;
    @Bind(R.id.activitymain_radiobtn_mine)
    RadioButton mRadioButton_mine;
    @Bind(R.id.activitymain_radiobtn_message)
    RadioButton mRadioButton_message;
    @Bind(R.id.activitymain_have_message_icon)
    ImageView mHaveMes_icon;
    public UploadImageViewFragment mUploadImageViewFragment;
    private int position;
    public int unreadMessageCount = 0;
    public boolean isFrist = true;
    int initSDK = 0;

    //买家认证
    private BuyServiceFragment mBuyServiceFragment;

    /**
     * Computed once when the class loads from the external storage root, and it ends with a slash;
     * init creates the folder if it is missing.
     */
    public static final String PIC_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/LandavioCrop/";
    /**
     * Both values are passed to the chat SDK's initSDK call in init, whose result is stored in
     * initSDK.
     */
    static String siteid = "YOUR_NTALKER_SITE_ID";
    static String sdkkey = "YOUR_NTALKER_SDK_KEY";

    @Override
    protected int getLayoutID() {
        return R.layout.main_activity_frame;
    }

    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    public void showRedIcon() {
        mHaveMes_icon.setVisibility(View.VISIBLE);
    }

    public void hideRedIcon() {
        mHaveMes_icon.setVisibility(View.GONE);
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The first-launch flag lives in config.ini under AppConfig.DATA_PATH and defaults to
        // true. It is written false and committed before the logout, so a stored user is logged
        // out on the first launch only.
        SimpleStorage simpleStorage = new SimpleStorage(AppConfig.DATA_PATH, "config.ini");
        Boolean is = simpleStorage.getBoolean("isFrist", true);
        if (is) {
            simpleStorage.putBoolean("isFrist", false);
            simpleStorage.commit();
            UserHelper.getInstance().logoutUser();
        }
        // The activation payload is the getMac string, a comma, then whatever
        // AppConfig.setChannel(3) returns. An empty MAC still sends, giving a string that starts
        // with the comma.
        String phoneMac = getMac();
        APIHelper.getInstance().putAPI(new ActiveAPI(this, phoneMac + "," + AppConfig.setChannel(3)));

        // The pager fragment must be fetched before anything below touches mMainViewPager. The
        // listener is attached after it so tab checks can reach the pager.
        mMainViewPager = (MainViewPager) findFragmentById(R.id.activitymain_fragment_page);
        mRadioGroup.setOnCheckedChangeListener(this);

        //初始化小能SDK
        initSDK = Ntalker.getInstance().initSDK(getApplicationContext(), siteid, sdkkey);
        // MainViewPager supplies four pages, so a limit of 4 keeps every page alive and switching
        // tabs does not tear a fragment down.
        mMainViewPager.getViewPager().setOffscreenPageLimit(4);

        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        getDeviceInfo(this);
        Long id = System.currentTimeMillis();
        // mkdirs also creates any missing parent folders of the picture directory.
        File picDir = new File(PIC_DIR);
        if (!picDir.exists()) {
            picDir.mkdirs();
        }
    }

    /**
     * Jumps to the service tab and passes both flags to the pager's ServiceFragment. Checking the
     * radio button also fires onCheckedChanged, which runs setCurrentPage(1, true) a second time
     * for the same page.
     */
    public void setServiceState(boolean authenticate, boolean revonate) {
        mMainViewPager.setCurrentFragment(1, true);
        mRadioButton_service.setChecked(true);
        mMainViewPager.mServiceFragment.setState(authenticate, revonate);

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each checked tab to a pager index: home 0, service 1, message 2, mine 3. The sale
        // button has no case and falls to default, leaving the page unchanged.
        switch (checkedId) {
            case R.id.activitymain_radiobtn_home:


                setCurrentPage(0, true);

                break;
            case R.id.activitymain_radiobtn_service:
                MobclickAgent.onEvent(getContext(), "Certify");
                setCurrentPage(1, true);
                break;
            case R.id.activitymain_radiobtn_message:
                setCurrentPage(2, true);
                break;
            case R.id.activitymain_radiobtn_mine:
                setCurrentPage(3, true);
                break;
            default:
                break;
        }

    }

    /**
     * Moves the pager and the tab bar together so they stay in step when called from code.
     * Checking the button re-enters onCheckedChanged, which calls back here with the same index.
     * On that second pass the button is already checked, so RadioGroup fires no further event and
     * the loop stops. An index outside 0 to 3 does nothing.
     */
    public void setCurrentPage(int index, boolean smoothScroll) {
        switch (index) {
            case 0:
                mMainViewPager.setCurrentFragment(0, smoothScroll);
                mRadioButton_home.setChecked(true);
                break;
            case 1:
                mMainViewPager.setCurrentFragment(1, smoothScroll);
                mRadioButton_service.setChecked(true);
                break;
            case 2:
                mMainViewPager.setCurrentFragment(2, smoothScroll);
                mRadioButton_message.setChecked(true);
                // The message page is selected before the login check. With no logged-in user,
                // LoginActivity opens on top with an empty string argument.
                if (!UserHelper.getInstance().checkLoginState()) {
                    LoginActivity.start(this, "");
                }
                break;
            case 3:
                mMainViewPager.setCurrentFragment(3, smoothScroll);
                mRadioButton_mine.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This MobclickAgent.onResume is paired with the onPause call below so the analytics SDK
        // can time this activity's session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Reached through the debounced listener that MainActivity$$ViewBinder attaches to
     * sale_iv_icon. It logs a Sale event and then opens a separate sale screen instead of
     * switching pager pages.
     */
    @OnClick(R.id.sale_iv_icon)
    public void toSale() {
        MobclickAgent.onEvent(getContext(), "Sale");
        HomeSaleActivity.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9 goes to the buy-service fragment, and 144, 34 or 3 go to the mine
        // fragment, whatever the result code. Codes 11 and 2 reach the buy-service fragment only
        // with RESULT_OK and non-null data. For example, code 11 returned with RESULT_CANCELED
        // skips its branch and is only compared with HomePageListFragment.DETAIL_CODE. Any
        // unmatched result is dropped after the super call.
        if (requestCode == 9) {
            mMainViewPager.mBuyServiceFragment.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 144 || requestCode == 34 || requestCode == 3) {
            mMainViewPager.mMineFragment.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            mMainViewPager.mBuyServiceFragment.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            mMainViewPager.mBuyServiceFragment.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == HomePageListFragment.DETAIL_CODE) {
            mMainViewPager.mHomePageFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * From API 23 this asks Context.checkSelfPermission, which reflects runtime grants. On older
     * releases it asks PackageManager about the app's own package name. Any answer other than
     * PERMISSION_GRANTED gives false.
     */
    @SuppressLint("NewApi")
    public static boolean checkPermission(
            Context context,
            String permission) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= 23) {
            if (context.checkSelfPermission(permission)
                    == PackageManager.PERMISSION_GRANTED) {
                result = true;
            } else
                result = false;
        } else {
            PackageManager pm = context.getPackageManager();

            if (pm.checkPermission(permission, context.getPackageName())
                    == PackageManager.PERMISSION_GRANTED
                    ) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns a JSON string with mac and device_id, or null if any step throws. device_id falls
     * back in order: the telephony device id when READ_PHONE_STATE is granted, then the Wi-Fi MAC,
     * then Settings.Secure.ANDROID_ID. Each fallback is taken only when the previous value is null
     * or empty.
     */
    public static String getDeviceInfo(Context context) {
        try {
            JSONObject json = new JSONObject();

            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = null;
            if (checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                device_id = tm.getDeviceId();
            }
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            String mac = wifi.getConnectionInfo().getMacAddress();
            json.put("mac", mac);

            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }

            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", device_id);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onClickLeftBtn(DefaultDialog defaultDialog) {
        // Only a dialog tagged haha is dismissed here; any other tag leaves it open. A null tag
        // would make the string switch throw NullPointerException.
        switch (defaultDialog.getTag()) {
            case "haha":
                defaultDialog.dismiss();
                break;
        }
    }

    @Override
    public void onClickRightBtn(DefaultDialog defaultDialog) {
        // Only the update tag dismisses on the right button, and every other tag is ignored.
        switch (defaultDialog.getTag()) {
            case "update":
                defaultDialog.dismiss();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, back included, returns false without calling super.onKeyDown, and only back
        // does anything here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 确定退出应用程序
            exitBy2Click();
        }
        return false;
    }

    /**
     * Static and volatile because it is shared by every instance, written by the Timer's thread
     * and read on the UI thread.
     */
    private static volatile Boolean isExit = false;

    private void exitBy2Click() {
        // 如果Boolean为false则弹出提示,如果Boolean为true则结束程序finish;
        if (!isExit) {
            isExit = true;
            showToast("再按一次退出程序");
            // 利用Timer延迟重置退出标记
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 2秒后重置,需重新按两次返回键才退出

        } else {

            // finish closes this activity, and System.exit then ends the whole process, taking any
            // other activities in it along.
            finish();
            System.exit(0); // 直接退出应用

        }
    }

    /**
     * Activation request sent from init. The body carries the MAC-and-channel string, the request
     * type is active, and the reply is parsed into SettingsResponseData. Both callbacks only write
     * a log line.
     */
    public static class ActiveAPI extends BaseAPI<MainActivity, SettingsRequestBody, SettingsResponseData> {

        private SettingsRequestBody settingsRequestBody;

        protected ActiveAPI(MainActivity settingsActivity, String idfa) {
            super(settingsActivity);
            this.settingsRequestBody = new SettingsRequestBody(idfa);
        }

        @Override
        protected SettingsRequestBody getRequestBody() {
            return settingsRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "active";
        }

        @Override
        protected Class<SettingsResponseData> getResponseDataClazz() {
            return SettingsResponseData.class;
        }

        @Override
        protected void onResponse(MainActivity settingsActivity, SettingsResponseData settingsResponseData) {
            L.i("发送mac成功");
        }

        @Override
        protected void onErrorResponse(MainActivity settingsActivity, int errorCode, String msg) {
            L.e("发送mac失败");
        }
    }

    /**
     * The response body declares no fields, so nothing is read from a reply beyond what
     * ResponseData itself holds.
     */
    public static class SettingsResponseData extends ResponseData<SettingsResponseData.SettingsResponseBody> {
        public static class SettingsResponseBody extends ResponseBody {

        }
    }

    /**
     * Holds a single idfa field, which in this activity receives the MAC-plus-channel string.
     */
    public static class SettingsRequestBody extends RequestBody {
        String idfa;

        public SettingsRequestBody(String idfa) {
            this.idfa = idfa;

        }
    }

    /**
     * Reads the Wi-Fi MAC by running cat on /sys/class/net/wlan0/address and keeping the first
     * output line, trimmed. The finally block closes the stream and destroys the process whether
     * or not reading failed.
     */
    public String getMac() {
        Process pp = null;
        String line = "";
        String macSerial = "";

        try {
            pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            // line starts as an empty string only so the loop is entered. The loop ends on the
            // first non-null line, or when readLine returns null at the end of output.
            for (; null != line; ) {
                line = input.readLine();
                if (line != null) {
                    macSerial = line.trim();
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (pp != null) {
                try {
                    pp.getInputStream().close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pp.destroy();
            }
        }
        // When wlan0 gives nothing, the eth0 address file is read, upper-cased and cut to 17
        // characters, the length of a colon-separated six-byte address such as AA:BB:CC:DD:EE:FF.
        // The cut also drops a trailing newline. If that read or the cut throws, the empty string
        // is returned.
        if (macSerial == null || "".equals(macSerial)) {
            try {
                return loadFileAsString("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return macSerial;
    }

    public static String loadFileAsString(String fileName) throws Exception {
        // Reads the whole file with the platform default charset, and the reader is closed once
        // loadReaderAsString returns.
        FileReader reader = new FileReader(fileName);
        String text = loadReaderAsString(reader);
        reader.close();
        return text;
    }

    public static String loadReaderAsString(Reader reader) throws Exception {
        // Appends 4096-character chunks until read returns -1. For example, a 5000-character input
        // is read as 4096, then 904, then end of stream. An empty reader yields an empty string.
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[4096];
        int readLength = reader.read(buffer);
        while (readLength >= 0) {
            builder.append(buffer, 0, readLength);
            readLength = reader.read(buffer);
        }
        return builder.toString();
    }

}
