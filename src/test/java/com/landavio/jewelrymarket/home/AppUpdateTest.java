/*
 * Checks the update prompt MainActivity shows when the server's version record is newer than the
 * app. It edits the shared store's "version" JSON, launches MainActivity and finds the dialog
 * fragments by tag. A plain update dialog, tagged "notForce", shows both buttons, and its confirm
 * button queues one DownloadManager request for the host's download page. With force set to 1, a
 * new launch shows a "force" dialog with no left button. The finally block restores the version
 * fields because the store is shared with other tests.
 */
package com.landavio.jewelrymarket.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.google.gson.JsonObject;
import com.landavio.jewelrymarket.AppTest;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppUpdateTest extends AppTest {

    static DefaultDialog dialog(MainActivity main, String tag) {
        // Returns null while no fragment with that tag has been added.
        return (DefaultDialog) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void newerServerVersionShowsTheUpdateDialogAndDownloads() throws Exception {
        JsonObject version = sServer.store().data.getAsJsonObject("version");
        try {
            version.addProperty("version", "1.0.1");
            version.addProperty("versionDes", "新版本 1.0.1");
            final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Waits for the view too, because the fragment can be found before its view has been
            // created.
            waitFor(() -> dialog(main, "notForce") != null && dialog(main, "notForce").getView() != null);
            View d = dialog(main, "notForce").getView();
            assertEquals("新版本 1.0.1", HomeFeedTest.text(d, R.id.default_dialog_tv_content));
            assertEquals(View.VISIBLE, d.findViewById(R.id.defautd_dialog_tv_left_btn).getVisibility());
            d.findViewById(R.id.defautd_dialog_tv_right_btn).performClick();
            DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
            // The shadow DownloadManager counts enqueued requests, and exactly one is expected.
            assertEquals(1, shadowOf(dm).getRequestCount());
            Cursor c = dm.query(new DownloadManager.Query());
            assertTrue(c.moveToFirst());
            // The download URI is the jewelrymarket.host system property followed by
            // page/download.html.
            assertEquals(System.getProperty("jewelrymarket.host") + "page/download.html",
                    c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI)));
            // Confirming the update also brings up a dialog tagged "di".
            waitFor(() -> dialog(main, "di") != null);

            // Changed after the first activity has read the version, so a new activity is built to
            // pick up the forced flag.
            version.addProperty("force", 1);
            final MainActivity forced = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> dialog(forced, "force") != null && dialog(forced, "force").getView() != null);
            assertEquals(View.GONE, dialog(forced, "force").getView().findViewById(R.id.defautd_dialog_tv_left_btn).getVisibility());
            assertNotNull(dialog(forced, "force").getView().findViewById(R.id.defautd_dialog_tv_right_btn));
        } finally {
            // HomeFeedTest asserts that no "notForce" dialog appears, so these defaults must be
            // back in place even when an assertion above fails.
            version.addProperty("version", "1.0");
            version.addProperty("versionDes", "当前版本");
            version.addProperty("force", 0);
        }
    }
}
