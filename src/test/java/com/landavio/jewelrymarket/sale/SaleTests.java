package com.landavio.jewelrymarket.sale;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.landavio.dmbase.activity.AbsBaseListFragment;
import com.landavio.jewelrymarket.AppTest;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.sale.activity.AlbumActivity;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import marketserver.Store;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Helpers of the sale and release tests: pictures, the device album, popups, dialogs, results. */
abstract class SaleTests extends AppTest {

    static Store.User withCard(Store.User me) {
        me.payeeName = "张三";
        me.bankName = "中国工商银行";
        me.cardNo = "6222020000000000000";
        return me;
    }

    /** Clicks and lets the main looper run (Butter Knife's click debounce re-arms from it). */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** A small real JPEG in the app's storage. */
    static File jpeg(String name, int rgb) throws Exception {
        return jpeg(new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".jpg"), rgb);
    }

    static File jpeg(File file, int rgb) throws Exception {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 64, 48);
        file.getParentFile().mkdirs();
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** Puts the files into the device's picture store (MediaStore), where the album reads them. */
    static void deviceAlbum(final File... files) {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(columns);
                for (int i = 0; i < files.length; i++) {
                    cursor.addRow(new Object[]{String.valueOf(i + 1), files[i].getPath(), "1", "Camera"});
                }
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /** The next activity the given one started, created and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished callee's result to the caller that started it for a result. */
    static void returnResult(Activity caller, Activity callee) {
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** The view with this id in the newest window that holds one (popups). */
    static View popupView(int id) {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no window shows view " + id);
    }

    /** In the album the caller opened, taps the first count pictures, then 完成. */
    static void pickInAlbum(Activity caller, int count) {
        AlbumActivity album = next(caller, AlbumActivity.class);
        GridView cells = (GridView) album.findViewById(R.id.myGrid);
        for (int i = 0; i < count; i++) {
            tap(cells.getAdapter().getView(i, null, cells).findViewById(R.id.album_item_toggle));
        }
        tap(album.findViewById(R.id.ok_button));
        returnResult(caller, album);
    }

    /** The dialog shown under this tag, or null. */
    static DefaultDialog dialog(FragmentActivity activity, String tag) {
        return (DefaultDialog) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void clickDialog(FragmentActivity activity, String tag, boolean right) {
        tap(dialog(activity, tag).getView().findViewById(right ? R.id.defautd_dialog_tv_right_btn
                : R.id.defautd_dialog_tv_left_btn));
    }

    /** Commits the publish or edit form and confirms; waits for the success dialog. */
    static void commitAndConfirm(final FragmentActivity form) throws Exception {
        tap(form.findViewById(R.id.sale_publish_btn_commit));
        waitFor(() -> dialog(form, "commit") != null);
        clickDialog(form, "commit", true);
        waitFor(() -> dialog(form, "show") != null);
    }

    /** Taps the row at position of a list fragment. */
    static void clickRow(AbsBaseListFragment list, int position) {
        ListView lv = list.getListView();
        int at = position + lv.getHeaderViewsCount();
        lv.performItemClick(lv.getAdapter().getView(at, null, lv), at, position);
    }

    /** The row view of the item at position, as the list shows it. */
    static View row(AbsBaseListFragment list, int position) {
        ListView lv = list.getListView();
        return lv.getAdapter().getView(position + lv.getHeaderViewsCount(), null, lv);
    }
}
