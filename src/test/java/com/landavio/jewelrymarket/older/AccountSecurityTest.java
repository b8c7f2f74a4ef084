/*
 * Checks the account security screen. It should show the logged-in user's phone and masked bank
 * card, label the phone row, and open the change-password and cash-account screens, with the
 * latter showing the bank and payee. The card details are written onto the store's user record
 * before the screen is built, and the test expects the screen to read them when it loads.
 */
package com.landavio.jewelrymarket.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.landavio.jewelrymarket.AppTest;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.mine.settings.AccountSecurity;
import com.landavio.jewelrymarket.mine.settings.ChangePsdActivity;
import com.landavio.jewelrymarket.mine.userinfo.CashAccountActivity;

import java.util.ArrayList;

import marketserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountSecurityTest extends AppTest {

    @Test
    public void showsPhoneAndMaskedCardAndOpensPasswordAndCardScreens() throws Exception {
        final Store.User user = loginAs(newMobile());
        user.cardNo = "6222021234567890123";
        user.bankName = "工商银行";
        user.payeeName = "张三";
        final AccountSecurity screen = Robolectric.buildActivity(AccountSecurity.class).setup().get();
        // The phone arrives asynchronously, so all later reads of this screen come after this
        // wait.
        waitFor(() -> user.mobile.equals(Ui.text(screen, R.id.activityuserinfo_textview_bindphone)));
        // Masking keeps the first four and last four digits, so 6222021234567890123 becomes
        // 6222****0123.
        assertEquals("6222****0123", Ui.text(screen, R.id.activityuserinfo_textview_accountnum));
        ArrayList<View> caption = new ArrayList<View>();
        ((View) screen.findViewById(R.id.activityuserinfo_textview_bindphone).getParent())
                .findViewsWithText(caption, "绑定手机", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view under the phone row's parent carries the caption text, and it is shown.
        assertTrue(caption.size() == 1 && caption.get(0).isShown());

        Ui.click(screen.findViewById(R.id.activityuserinfo_layout_xgmm));
        assertEquals(ChangePsdActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Ui.click(screen.findViewById(R.id.activityuserinfo_layout_account));
        Intent card = shadowOf(screen).getNextStartedActivity();
        assertEquals(CashAccountActivity.class.getName(), card.getComponent().getClassName());
        // The cash-account screen is built from the started intent and shows the stored bank and
        // payee.
        CashAccountActivity account = Robolectric.buildActivity(CashAccountActivity.class, card).setup().get();
        assertEquals("工商银行", Ui.text(account, R.id.activitycashaccount_textview_bank));
        assertEquals("张三", Ui.text(account, R.id.activitycashaccount_edittext_name));
    }
}
