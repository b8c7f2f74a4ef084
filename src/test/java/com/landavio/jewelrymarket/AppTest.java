package com.landavio.jewelrymarket;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.landavio.jewelrymarket.base.user.UserHelper;
import com.landavio.jewelrymarket.base.user.UserInfo;

import java.util.concurrent.Callable;

import marketserver.MarketServer;
import marketserver.Store;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared test base: the server's stand-in runs once per sandbox on a free port and the app's host
 * settings point at it; Robolectric gives each test fresh app state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static MarketServer sServer;

    @BeforeClass
    public static void startServer() {
        if (sServer == null) {
            sServer = MarketServer.start(0);
        }
        // Each Robolectric sandbox (one per test configuration, e.g. graphics mode) has its own
        // server, while the settings are JVM-wide: point them at this sandbox's server.
        String host = "http://127.0.0.1:" + sServer.port() + "/";
        System.setProperty("jewelrymarket.host", host);
        System.setProperty("jewelrymarket.debugHost", host);
    }

    /** Lets posted work finish, e.g. Butter Knife's static click debounce, which a test's last click leaves off. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int sMobiles;

    /** A mobile number no test has used yet. */
    protected static String newMobile() {
        return String.format("139%08d", ++sMobiles);
    }

    /** The server's user with this mobile (made with password 123456 if new), logged in on the app. */
    protected static Store.User loginAs(String mobile) {
        Store store = sServer.store();
        Store.User user = store.findUser(mobile);
        if (user == null) {
            user = store.addUser(mobile, Store.md5("123456"));
        }
        UserInfo info = new UserInfo();
        info.userId = String.valueOf(user.id);
        info.mobile = mobile;
        info.token = store.login(user);
        UserHelper.getInstance().updateUser(info);
        return user;
    }

    /** The newest toast's text: the app's own toasts are a TextView, others plain text. */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() instanceof TextView) {
            return ((TextView) toast.getView()).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper until the condition holds (replies arrive from background threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            Thread.sleep(20);
        }
    }
}
