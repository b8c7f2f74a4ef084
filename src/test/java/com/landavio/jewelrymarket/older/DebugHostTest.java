/*
 * Checks that each button on the debug screen sets the URLs in Constans and then opens the main
 * screen and finishes. The debug host comes from a system property pointed at the local test
 * server. The finally block puts back release values, because Constans is static state that later
 * tests also read.
 */
package com.landavio.jewelrymarket.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.landavio.jewelrymarket.AppTest;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.Constans;
import com.landavio.jewelrymarket.debug.DebugActivity;
import com.landavio.jewelrymarket.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DebugHostTest extends AppTest {

    /**
     * Any host button must start MainActivity and finish the debug screen.
     */
    private static DebugActivity pick(int button) {
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        debug.findViewById(button).performClick();
        Intent next = shadowOf(debug).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(debug.isFinishing());
        return debug;
    }

    @Test
    public void eachButtonSetsItsHostBeforeMainOpens() {
        // The release host is read before anything changes. It serves both as the expected release
        // value and as what the finally block restores.
        String release = System.getProperty("jewelrymarket.host");
        String debugHost = "http://localhost:" + sServer.port();
        System.setProperty("jewelrymarket.debugHost", debugHost);
        try {
            pick(R.id.debug_button);
            // The debug button derives every URL from debugHost: the host with a trailing slash,
            // the /api path and the page path.
            assertEquals(debugHost + "/", Constans.HOST);
            assertEquals(debugHost + "/api", Constans.API_URL);
            assertEquals(debugHost + "/page/index.html", Constans.CURRENT_HTML_URL);
            pick(R.id.release_button);
            assertEquals(release, Constans.HOST);
            assertEquals(release + "upload", Constans.UPLOAD_URL);
        } finally {
            // This reset runs even when an assertion fails, so no later test sees the debug host.
            System.setProperty("jewelrymarket.debugHost", release);
            Constans.setHostForRelease();
        }
    }
}
