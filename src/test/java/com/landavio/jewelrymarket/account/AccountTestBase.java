package com.landavio.jewelrymarket.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.landavio.jewelrymarket.AppTest;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.main.MainActivity;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Screen steps shared by the account tests: Mine from the app's main screen, clicks, inputs, dialogs. */
abstract class AccountTestBase extends AppTest {
    ActivityController<MainActivity> mMain;

    /** MainActivity on its Mine tab (its first start logs out any stored user). */
    View startMine() throws Exception {
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        click(mMain.get(), R.id.activitymain_radiobtn_mine);
        // The pager scrolls to Mine over animation frames, which Robolectric draws none of by itself.
        View decor = mMain.get().getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
        return mine();
    }

    View mine() {
        return mMain.get().mMainViewPager.mMineFragment.getView();
    }

    /** Back on the main screen: Mine reads the stored user again. */
    View resumeMine() throws Exception {
        mMain.pause().resume();
        waitFor(() -> true);
        return mine();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static void click(Activity a, int id) throws Exception {
        click(a.findViewById(id));
    }

    /** A finger's tap on the middle of the view (scrolled into sight), as the window dispatches it. */
    static void click(View v) throws Exception {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        waitFor(() -> true);
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> true);
    }

    /** The activity `from` started last, checked for its class and created from that intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The dialog shown under tag: its text, then a tap on the left or right button. */
    static String dialog(FragmentActivity a, String tag, boolean right) throws Exception {
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DefaultDialog d = (DefaultDialog) a.getSupportFragmentManager().findFragmentByTag(tag);
        waitFor(() -> d.getView() != null);
        String content = text(d.getView(), R.id.default_dialog_tv_content);
        click(d.getView().findViewById(right ? R.id.defautd_dialog_tv_right_btn : R.id.defautd_dialog_tv_left_btn));
        return content;
    }

    /** Waits until the newest toast says this. */
    static void toast(String expected) throws Exception {
        try {
            waitFor(() -> expected.equals(latestToast()));
        } catch (AssertionError e) {
            assertEquals(expected, latestToast());
        }
    }
}
