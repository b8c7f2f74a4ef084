package com.landavio.jewelrymarket;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.base.user.UserHelper;
import com.landavio.jewelrymarket.base.user.UserInfo;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import marketserver.MarketServer;
import marketserver.Store;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared test base: the server's stand-in runs once per JVM on a free port and the app's host
 * settings (with the SOAP host and the weather address) point at it; Robolectric gives each test fresh app state.
 */
@RunWith(AppTest.Runner.class)
public abstract class AppTest {
    protected static MarketServer sServer;

    /** Loads the server's classes (and Gson, which they expose) outside Robolectric's sandboxes, so all share one server. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("marketserver.").doNotAcquirePackage("com.google.gson.").build();
        }
    }

    @BeforeClass
    public static void startServer() {
        synchronized (System.getProperties()) {
            sServer = (MarketServer) System.getProperties().get(MarketServer.class);
            if (sServer == null) {
                sServer = MarketServer.start(0);
                System.getProperties().put(MarketServer.class, sServer);
                String host = "http://127.0.0.1:" + sServer.port() + "/";
                System.setProperty("jewelrymarket.host", host);
                System.setProperty("jewelrymarket.debugHost", host);
                System.setProperty("jewelrymarket.soapHost", host);
                System.setProperty("jewelrymarket.weatherUrl", host + "adat/cityinfo/101010100.html");
                // Fixed outside addresses that the code names (demo pictures) go to a closed local port.
                System.setProperty("http.proxyHost", "127.0.0.1");
                System.setProperty("http.proxyPort", "1");
            }
        }
    }

    /**
     * Static state that a test ending early leaves stuck: ButterKnife's click debouncer (turned
     * back on by a posted runnable) and Volley's image batch of the ImageHelper singleton (flushed
     * by a posted runnable); a dropped runnable would swallow every later click or image. The API
     * queue starts afresh too: a request whose reply a dropped runnable held never finishes.
     */
    @Before
    public void resetPostedState() throws Exception {
        setStatic(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
        setStatic(ImageHelper.class, "instance", null);
        APIHelper.getInstance().getRequestQueue().stop();
        setStatic(APIHelper.class, "instance", null);
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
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

    /**
     * Runs the main looper until every request sent so far has delivered its reply (the queue's
     * filter only counts them), so a screen's second load of the same page can't land later.
     */
    protected static void waitForReplies() throws Exception {
        waitFor(() -> {
            final int[] pending = {0};
            APIHelper.getInstance().getRequestQueue().cancelAll(request -> {
                pending[0]++;
                return false;
            });
            return pending[0] == 0;
        });
    }

    /** Runs the main looper until the condition holds (replies arrive from background threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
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
