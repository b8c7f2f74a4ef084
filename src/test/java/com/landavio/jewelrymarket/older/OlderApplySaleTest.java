/*
 * Tests the consignment entry page and the apply form it opens. openForm adds the entry fragment
 * to a main screen, checks that the agreement checkbox gates the apply button, and builds the form
 * from the started intent. addPicture adds an album picture through the form's nested upload
 * fragment. One test submits a full form and finds the new goods in the store; the other checks
 * the order of field validation and how price input is trimmed.
 */
package com.landavio.jewelrymarket.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.landavio.jewelrymarket.AppTest;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.components.fragment.UploadImageViewFragment;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.landavio.jewelrymarket.main.MainActivity;
import com.landavio.jewelrymarket.mine.mysale.MySaleDetailActivity;
import com.landavio.jewelrymarket.sale.ApplySaleActivity;
import com.landavio.jewelrymarket.sale.SaleShowFragment;

import marketserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The older consignment entry (SaleShowFragment, a page of MainActivity) and its apply form. */
public class OlderApplySaleTest extends AppTest {

    private static ApplySaleActivity openForm() {
        // The main screen is built before login. A seller with a card number then logs in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Store.User seller = loginAs(newMobile());
        seller.cardNo = "6222020000000000";
        SaleShowFragment entry = new SaleShowFragment();
        // commitNow runs the transaction at once, so the fragment's view exists for the lookups
        // below.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, entry).commitNow();
        CheckBox protocol = (CheckBox) entry.getView().findViewById(R.id.sale_fragment_cb_protocol);
        // With the agreement unchecked, the apply button only shows a toast.
        protocol.setChecked(false);
        Ui.click(entry.getView().findViewById(R.id.sale_fragment_tosale));
        assertEquals("请先阅读并同意寄卖协议", latestToast());
        protocol.setChecked(true);
        Ui.click(entry.getView().findViewById(R.id.sale_fragment_tosale));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ApplySaleActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ApplySaleActivity.class, next).setup().get();
    }

    private static void addPicture(ApplySaleActivity form) throws Exception {
        // The upload fragment sits in the apply fragment's child manager, not in the activity's.
        Ui.addFromAlbum(form, (UploadImageViewFragment) form.getSupportFragmentManager()
                .findFragmentById(R.id.activityapplysale_fragment_content).getChildFragmentManager()
                .findFragmentById(R.id.sale_ApplySaleFragment_fragment_uploadimage));
    }

    private static void set(ApplySaleActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void applyingUploadsThePictureAndOpensTheNewSaleDetail() throws Exception {
        final ApplySaleActivity form = openForm();
        addPicture(form);
        set(form, R.id.sale_ApplySaleFragment_et_goodsname, "旧寄卖戒指");
        set(form, R.id.sale_ApplySaleFragment_et_goodssalesprice, "1200.5");
        set(form, R.id.sale_ApplySaleFragment_et_goodsweight, "3.2g");
        // The title's right button submits, and the form finishes once the goods are saved.
        Ui.click(form.findViewById(TitleFragment.RIGHT_BTN_ID));
        waitFor(() -> form.isFinishing());
        Intent detail = shadowOf(form).getNextStartedActivity();
        assertEquals(MySaleDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The sale detail opens with type 0 and the new goods number under goodsNO.
        assertEquals(0, detail.getIntExtra("type", -1));
        Store.Goods goods = null;
        // The whole store is scanned for that number. The last match wins, and goods stays null if
        // nothing matches.
        for (Store.Goods g : sServer.store().goods.values()) {
            goods = g.no.equals(detail.getStringExtra("goodsNO")) ? g : goods;
        }
        assertEquals("旧寄卖戒指", goods.name);
        // The price text 1200.5 is stored as a number and the weight 3.2g as typed, along with the
        // one uploaded picture.
        assertEquals(1200.5, goods.price, 0.001);
        assertEquals("3.2g", goods.weight);
        assertEquals(1, goods.pics.size());
    }

    @Test
    public void formChecksPictureNameAndPriceInTurnAndTrimsPrices() throws Exception {
        ApplySaleActivity form = openForm();
        // Checks run in a fixed order: picture, then name, then sale price. Each one shows a toast
        // and keeps the form open until it is met.
        Ui.click(form.findViewById(TitleFragment.RIGHT_BTN_ID));
        assertEquals("请上传商品图片", latestToast());
        addPicture(form);
        Ui.click(form.findViewById(TitleFragment.RIGHT_BTN_ID));
        assertEquals("请填写商品名称", latestToast());
        set(form, R.id.sale_ApplySaleFragment_et_goodsname, "戒指");
        Ui.click(form.findViewById(TitleFragment.RIGHT_BTN_ID));
        assertEquals("请填写出售价格", latestToast());
        assertTrue(!form.isFinishing());

        set(form, R.id.sale_ApplySaleFragment_et_goodssalesprice, "12.34567");
        // The sale price keeps three decimals, so 12.34567 is cut to 12.345.
        assertEquals("12.345", Ui.text(form, R.id.sale_ApplySaleFragment_et_goodssalesprice));
        set(form, R.id.sale_ApplySaleFragment_et_goodsbuysprice, "05");
        // After a leading zero the buy price takes no further digit, so 05 is left as 0.
        assertEquals("0", Ui.text(form, R.id.sale_ApplySaleFragment_et_goodsbuysprice));
    }
}
