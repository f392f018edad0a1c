/*
 * Covers withdrawing from the wallet for a user with no bank card. The first withdraw tap is
 * redirected to the card screen, where a card number without a holder name is refused and a full
 * entry is saved on the server. The same wallet screen then goes on to its withdraw dialog with a
 * pay-password field.
 */
package com.sellelia.zjedu.activity;

import android.widget.EditText;

import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MybankcardActivityTest extends AppTestBase {

    /** Withdraw without a card opens the card screen; the card is bound and withdraw then asks amount and pay password. */
    @Test
    public void bindCardThenWithdrawGoesOn() throws Exception {
        login("13800000002", "654321");
        MyQianbaoActivity w = start(MyQianbaoActivity.class);
        click(w, R.id.tvright);
        // User 2 has no card yet, so the withdraw tap opens the card screen instead of a dialog.
        waitToast("尚未绑定银行卡，请先进行绑定操作");
        MybankcardActivity a = Robolectric.buildActivity(MybankcardActivity.class, nextStarted()).setup().get();
        type(a, R.id.edtbankcard, "6222020200000002");
        click(a, R.id.tvright);
        // A card number alone is refused; the holder name is needed as well.
        waitToast("请输入银行卡号以及持卡人姓名");
        type(a, R.id.edtrealname, "李红");
        click(a, R.id.tvright);
        waitToast("银行卡绑定成功");
        // A successful binding closes the card screen.
        assertTrue(a.isFinishing());
        assertEquals("6222020200000002", server.userField("13800000002", "bankcard"));

        // The wallet screen started before the binding now finds the card and shows the withdraw
        // dialog.
        click(w, R.id.tvright);
        waitFor("withdraw dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edtpaypass) instanceof EditText);
    }
}
