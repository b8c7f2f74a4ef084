/*
 * Walks the older appraisal order form from validation through the material and weight wheels,
 * picture upload and address picker to submission, the service cashier and its result screen. The
 * form is added to MainActivity by hand, and mForm keeps it for view(), which looks up each field
 * in the form's own view. The address picker is built from its recorded intent, and its result
 * intent is handed back to main with receiveResult. The submitted order is then read back from the
 * store by the number in the cashier intent and compared with what the form showed.
 */
package com.landavio.jewelrymarket.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.landavio.jewelrymarket.AppTest;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.utils.JMUtils;
import com.landavio.jewelrymarket.buy.PayResultFragment;
import com.landavio.jewelrymarket.components.fragment.UploadImageViewFragment;
import com.landavio.jewelrymarket.home.ReceiveAddFragment;
import com.landavio.jewelrymarket.home.ReceiveAddressActivity;
import com.landavio.jewelrymarket.main.MainActivity;
import com.landavio.jewelrymarket.service.BuyServiceFragment;
import com.landavio.jewelrymarket.servicebuy.ServicePayActivity;
import com.landavio.jewelrymarket.servicebuy.ServicePayResultActivity;

import marketserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * The older appraisal order (BuyServiceFragment). Its host is MainActivity, which hands it the
 * results of the pickers it starts (request codes 9, 2 and 11) through MainViewPager.mBuyServiceFragment;
 * the current tab list no longer creates it, so the test puts it there as the older tab list did.
 */
public class OlderServiceTest extends AppTest {

    @Test
    public void orderWithMaterialWeightAddressAndPictureGoesToPayment() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Store.User user = loginAs(newMobile());
        // The address is put straight into the store under the new user's id, so the picker is
        // expected to list exactly this one row.
        Store.Address home = new Store.Address();
        home.id = sServer.store().nextId();
        home.userId = user.id;
        home.receiver = "王五";
        home.area = "北京市朝阳区";
        home.detail = "建国路1号";
        sServer.store().addresses.put(home.id, home);
        final BuyServiceFragment form = mForm = new BuyServiceFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        main.mMainViewPager.mBuyServiceFragment = form;
        final TextView price = (TextView) view(R.id.service_BuyServiceActivity_tv_countprice);
        waitFor(() -> view(R.id.service_BuyServiceActivity_et_goodsname).isShown());

        // Submitting an empty form stops at the picture check. Tapping weight before any material
        // is refused with its own toast, so the material wheel is confirmed before the weight
        // wheel.
        Ui.click(view(R.id.service_BuyServiceActivity_btn_goapply));
        assertEquals("请上传商品图片", latestToast());
        Ui.click(view(R.id.service_BuyServiceActivity_linearlayout_weight));
        assertEquals("请选择材质", latestToast());
        confirmWheel(main, R.id.service_BuyServiceActivity_linearlayout_material);
        confirmWheel(main, R.id.service_BuyServiceActivity_linearlayout_weight);
        // The fee shown once material and weight are chosen is kept, to compare later with the fee
        // the server stored for the order.
        String fee = price.getText().toString();

        // One picture is added through the album flow, so the stored order later holds exactly one
        // picture.
        Ui.addFromAlbum(main, (UploadImageViewFragment) form.getChildFragmentManager().findFragmentById(R.id.choose_image_fragment));
        Ui.click(view(R.id.service_BuyServiceActivity_linearlayout_returnaddress));
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ReceiveAddressActivity.class.getName(), pick.intent.getComponent().getClassName());
        ReceiveAddressActivity addresses = Robolectric.buildActivity(ReceiveAddressActivity.class, pick.intent).setup().get();
        // The picker is told that main started it; clicking its first row sets its result intent,
        // which is then handed back to main explicitly with receiveResult.
        shadowOf(addresses).setCallingActivity(main.getComponentName());
        final ReceiveAddFragment list = (ReceiveAddFragment) addresses.getSupportFragmentManager()
                .findFragmentById(R.id.activityreceiveaddress_fragment_content);
        waitFor(() -> list.getData() != null && list.getData().size() == 1);
        Ui.clickRow(list, 0);
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        // The return address is expected as area and detail joined by two spaces.
        assertEquals("北京市朝阳区  建国路1号", ((TextView) view(R.id.service_BuyServiceActivity_tv_returnaddress)).getText().toString());

        ((EditText) view(R.id.service_BuyServiceActivity_et_goodsname)).setText("祖传玉佩");
        // Drains every started intent recorded so far, so the null check after the failing submit
        // sees only what that submit started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        // With the material confirmed again but the weight not, the submit is expected to end in
        // the "网络异常，请稍后重试" toast and to start nothing. Confirming the weight afterwards is what
        // lets the next submit reach the cashier.
        confirmWheel(main, R.id.service_BuyServiceActivity_linearlayout_material);
        Ui.click(view(R.id.service_BuyServiceActivity_btn_goapply));
        waitFor(() -> "网络异常，请稍后重试".equals(latestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
        confirmWheel(main, R.id.service_BuyServiceActivity_linearlayout_weight);
        Ui.click(view(R.id.service_BuyServiceActivity_btn_goapply));
        // A one-element array lets the lambda keep the intent it popped: a lambda can only capture
        // effectively final locals, and getNextStartedActivity removes what it returns.
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        Intent pay = started[0];
        assertEquals(ServicePayActivity.class.getName(), pay.getComponent().getClassName());
        Store.ServiceOrder order = sServer.store().serviceOrder(pay.getStringExtra("orderNO"));
        assertEquals("祖传玉佩", order.goodsName);
        assertEquals(home.id, order.returnAddressId);
        assertEquals(1, order.pics.size());
        assertTrue(order.fee > 0);
        assertEquals(JMUtils.priceConversion(order.fee), fee);

        ServicePayActivity cashier = Robolectric.buildActivity(ServicePayActivity.class, pay).setup().get();
        // Paying before choosing a method leaves the cashier open. After the zfb item is chosen,
        // the result screen receives payType 1.
        Ui.click(cashier.findViewById(R.id.service_ServicePayActivity_btn_topay));
        assertFalse(cashier.isFinishing());
        Ui.click(cashier.findViewById(R.id.service_ServicePayActivity_zfb_item));
        Ui.click(cashier.findViewById(R.id.service_ServicePayActivity_btn_topay));
        Intent result = shadowOf(cashier).getNextStartedActivity();
        assertEquals(ServicePayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("payType", 0));
        ServicePayResultActivity paid = Robolectric.buildActivity(ServicePayResultActivity.class, result).setup().get();
        PayResultFragment outcome = (PayResultFragment) paid.getSupportFragmentManager()
                .findFragmentById(R.id.activitypayresult_fragment_content);
        // The result fragment is expected to show status view 3, and the stored service order's
        // status is expected to read 10 after the cashier step.
        assertEquals(View.VISIBLE, outcome.getStatusView(3).getVisibility());
        assertEquals(10, sServer.store().serviceOrder(order.no).status);
    }

    /**
     * Assigned at the start of the test; view() dereferences it, so it must be set before any
     * lookup.
     */
    private BuyServiceFragment mForm;

    private View view(int id) {
        return mForm.getView().findViewById(id);
    }

    /**
     * Taps a row to open its wheel, then confirms the dialog found under "wheel_fragment" in the
     * platform fragment manager, not the support one.
     */
    private void confirmWheel(MainActivity main, int row) {
        Ui.click(view(row));
        DialogFragment wheel = (DialogFragment) main.getFragmentManager().findFragmentByTag("wheel_fragment");
        Ui.click(wheel.getDialog().findViewById(R.id.base_wheel_confirm));
    }
}
