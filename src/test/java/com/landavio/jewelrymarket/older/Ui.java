package com.landavio.jewelrymarket.older;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.landavio.dmbase.activity.AbsBaseListFragment;
import com.landavio.jewelrymarket.R;

import com.landavio.jewelrymarket.sale.util.ImageItem;
import com.landavio.jewelrymarket.service.ChooseImageFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import marketserver.Store;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Steps shared by the older-screen tests. */
final class Ui {

    /** Taps a view and lets the main looper run (Butter Knife accepts the next click only then). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the right-hand (confirm) button of the dialog shown under this tag. */
    static void confirmDialog(FragmentActivity activity, String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        click(dialog.getView().findViewById(R.id.defautd_dialog_tv_right_btn));
    }

    /** The text of a TextView in the activity, "" when there is none. */
    static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    /** Taps a row of a list fragment (data position, headers skipped). */
    static void clickRow(AbsBaseListFragment list, int position) {
        ListView view = list.getListView();
        int row = position + view.getHeaderViewsCount();
        view.performItemClick(view.getAdapter().getView(row, null, view), row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds a picture to a picker: the add cell, "从相册选择", then the album's answer. */
    static void addFromAlbum(Activity host, ChooseImageFragment picker) throws Exception {
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GridView grid = (GridView) picker.getView();
        grid.performItemClick(null, picker.mList.size(), 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult album = shadowOf(host).getNextStartedActivityForResult();
        File file = File.createTempFile("pic", ".png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ImageItem item = new ImageItem();
        item.setImagePath(file.getPath());
        ArrayList<ImageItem> chosen = new ArrayList<ImageItem>();
        chosen.add(item);
        shadowOf(host).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("ImageItemList", chosen));
    }

    /** A direct-buy order of this goods on the server, in the given status. */
    static Store.Order order(Store store, Store.Goods goods, int buyerId, int status) {
        Store.Order order = new Store.Order();
        order.id = store.nextId();
        order.no = "JY" + order.id;
        order.goodsId = goods.id;
        order.sellerId = goods.sellerId;
        order.buyerId = buyerId;
        order.goodsPrice = order.price = goods.price;
        order.status = status;
        store.orders.put(order.no, order);
        return order;
    }

    private Ui() {
    }
}
