/*
 * Covers the app's start: the splash screen hands over to the main screen after its delay, the
 * main screen's four tab pages, its sale shortcut, and the first back press. It also checks that
 * leaving the splash early starts nothing.
 */
package com.landavio.jewelrymarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.landavio.jewelrymarket.home.homepage.HomePageFragment;
import com.landavio.jewelrymarket.main.MainActivity;
import com.landavio.jewelrymarket.main.MainViewPager;
import com.landavio.jewelrymarket.sale.HomeSaleActivity;
import com.landavio.jewelrymarket.start.StartActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTest {

    @Test
    public void startOpensMainWithItsFourTabPages() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Advances the main looper's clock three seconds so the splash screen's delayed hand-off
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        // The main screen is built from the intent the splash actually sent.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.mMainViewPager.getViewPager();
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(main.mMainViewPager.mHomePageFragment instanceof HomePageFragment);

        int[] tabs = {R.id.activitymain_radiobtn_service, R.id.activitymain_radiobtn_message,
                R.id.activitymain_radiobtn_mine, R.id.activitymain_radiobtn_home};
        MainViewPager mvp = main.mMainViewPager;
        Fragment[] pages = {mvp.mServiceFragment, mvp.mMessageFragment, mvp.mMineFragment, mvp.mHomePageFragment};
        // The tabs are listed from service to home, so tab i should show page (i + 1) % 4: the
        // service tab gives page 1 and the home tab, at i = 3, gives page 0; pages[i] is the
        // fragment that tab belongs to.
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            int index = (i + 1) % 4;
            assertEquals(index, pager.getCurrentItem());
            assertTrue(pages[i].isVisible());
        }

        main.findViewById(R.id.sale_iv_icon).performClick();
        assertEquals(HomeSaleActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The first back press only warns; the second would end the process.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Only a warning toast appears, and the activity stays open.
        assertEquals("再按一次退出程序", latestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void backDuringTheSplashOpensNothing() throws Exception {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        start.get().onBackPressed();
        // The splash is destroyed before its delay runs out, so when the clock then moves past it
        // no next activity may have been started.
        start.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(start.get()).getNextStartedActivity());
    }
}
