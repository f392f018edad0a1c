/*
 * Walks the wallet screen opened from tab 4. It waits for the balance and the three-row log, then
 * recharges, opens coupons, changes the pay password and withdraws, each through dialogs driven by
 * the test base's dialog helper. Menu rows are found by their tags on the public llmymenu. The
 * recharge goes through Ping++'s PaymentActivity, which the test builds and backs out of, so the
 * wallet receives a cancelled result. Balances and the pay password are checked on the stub
 * server's user record.
 */
package com.sellelia.zjedu.activity;

import android.widget.ListView;

import com.pingplusplus.android.PaymentActivity;
import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MyQianbaoActivityTest extends AppTestBase {
    private static final String PHONE = "13800000001";

    /** Tab 4's 钱包: balance and log; recharge (Ping++ answers unpaid); coupons; pay password; withdraw. */
    @Test
    public void walletRechargeCouponsPayPasswordWithdraw() throws Exception {
        MyQianbaoActivity a = openWallet();
        waitFor("balance", () -> text(a, R.id.tvremain).equals("200.00元"));
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals("变动原因:余额充值", rows(lv, R.id.tvreason).get(2));

        // An empty amount is refused with a toast before any payment starts.
        dialog(a.llmymenu.findViewWithTag("cz"), R.id.edttxt, "");
        waitToast("金额不能为空");
        dialog(a.llmymenu.findViewWithTag("cz"), R.id.edttxt, "50");
        ShadowActivity.IntentForResult pay = startedForResult(a);
        PaymentActivity p = Robolectric.buildActivity(PaymentActivity.class, pay.intent).setup().get();
        p.onBackPressed();
        // Hands PaymentActivity's cancelled result back to the wallet. The wallet shows the
        // failure toast, and its log gains a fourth row while the server balance stays at 200.00.
        shadowOf(a).receiveResult(pay.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        waitToast("支付失败:cancel err:用户取消支付");
        waitFor("recharge logged", () -> lv.getAdapter().getCount() == 4);
        assertEquals("200.00", server.userField(PHONE, "balance"));

        a.llmymenu.findViewWithTag("yhq").performClick();
        assertEquals(MyYHQActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The fields take the old password and then the new one twice; when the two new entries
        // differ, the change is refused, so the same old password still works in the next attempt.
        dialog(a.llmymenu.findViewWithTag("chgpaypass"), R.id.edtpassword, "666666", R.id.edtpassword2, "123321", R.id.edtpassword3, "123322");
        waitToast("两次输入的密码不同请检查");
        dialog(a.llmymenu.findViewWithTag("chgpaypass"), R.id.edtpassword, "666666", R.id.edtpassword2, "123321", R.id.edtpassword3, "123321");
        waitToast("支付密码修改成功");
        assertEquals("123321", server.userField(PHONE, "pay_pass"));

        click(a, R.id.tvright);
        // The withdraw dialog opens from the title bar's right button, and the test waits until
        // that dialog's amount field is present.
        waitFor("withdraw dialog", () -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edtamount) != null);
        // A null view makes the helper work on the dialog already showing; withdrawing 30 from
        // 200.00 leaves 170.00.
        dialog(null, R.id.edtamount, "30", R.id.edtpaypass, "123321");
        waitToast("提交提现申请成功，请耐心等待平台打款。");
        assertEquals("170.00", server.userField(PHONE, "balance"));
        // The stub server's recorded URLs must not contain any password passed as a _pass= query
        // parameter.
        assertFalse(server.urls.toString().contains("_pass="));
    }

    private MyQianbaoActivity openWallet() throws Exception {
        login(PHONE, "123456");
        click(openMain(3).get(), R.id.rlmyqianbao);
        return Robolectric.buildActivity(MyQianbaoActivity.class, nextStarted()).setup().get();
    }
}
