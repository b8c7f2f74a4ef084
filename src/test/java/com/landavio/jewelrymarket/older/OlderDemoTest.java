/*
 * Covers two features answered by the test server: the SOAP picture upload in uploadimageImpl and
 * the weather rows on the test screen. The upload test writes a real PNG, captures what testUpload
 * prints, and finds the stored image by comparing bytes. The weather test reads the text of each
 * bound row in turn.
 */
package com.landavio.jewelrymarket.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.landavio.dmbase.activity.AbsBaseListFragment;
import com.landavio.jewelrymarket.AppTest;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.sale.activity.uploadimageImpl;
import com.landavio.jewelrymarket.test.TestActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import marketserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The SOAP picture upload (uploadimageImpl) and the test screen's weather list, both answered by the server's stand-in. */
public class OlderDemoTest extends AppTest {

    @Test
    public void soapUploadStoresThePictureAndPrintsItsAddress() throws Exception {
        File file = File.createTempFile("soap", ".png");
        FileOutputStream out = new FileOutputStream(file);
        // An 8 by 8 bitmap compressed as PNG gives a small real image whose exact bytes are kept
        // for matching.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        byte[] bytes = Files.readAllBytes(file.toPath());
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Standard output is redirected to a UTF-8 buffer so the printed address can be checked.
        // The finally block restores it even if the upload throws.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            new uploadimageImpl().testUpload(file.getPath(), "ring.png");
        } finally {
            System.setOut(stdout);
        }
        Store.Image stored = null;
        // Images are scanned while holding the store's monitor, and any image whose data equals
        // the file's bytes is taken.
        synchronized (sServer.store()) {
            for (Store.Image image : sServer.store().images.values()) {
                stored = Arrays.equals(bytes, image.data) ? image : stored;
            }
        }
        assertNotNull("no stored image holds the file's bytes", stored);
        assertEquals("image/png", stored.mime);
        // The printed text must contain img/ followed by the stored image's id and the trailing
        // text shown.
        assertTrue(printed.toString("UTF-8").contains("img/" + stored.id + "白菜"));
    }

    @Test
    public void testScreenShowsTheWeatherRows() throws Exception {
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The list fragment is found by its test_list tag and waited on until four data items
        // arrive.
        final AbsBaseListFragment list = (AbsBaseListFragment) screen.getSupportFragmentManager().findFragmentByTag("test_list");
        waitFor(() -> list.getData().size() == 4);
        ListView rows = list.getListView();
        String[] expected = {"时间:    08:00", "城市:    北京", "天气:    晴", "气温:    -3℃ ~ 8℃"};
        for (int i = 0; i < 4; i++) {
            // Adapter positions start after the list's header views.
            int row = i + rows.getHeaderViewsCount();
            View view = rows.getAdapter().getView(row, null, rows);
            assertEquals(expected[i], ((TextView) view.findViewById(R.id.test_item_text)).getText().toString());
        }
    }
}
