package com.sellelia.zjedu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrato.utils.QA;
import com.pingplusplus.android.PaymentActivity;
import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyQianbaoActivityTest extends AppTestBase {
    private static final String PHONE = "13800000001";

    /** J21: tab 4's 钱包: balance and log; recharge (Ping++ answers unpaid); coupons; pay password; withdraw. */
    @Test
    public void walletRechargeCouponsPayPasswordWithdraw() throws Exception {
        MyQianbaoActivity a = openWallet();
        waitFor("balance", () -> text(a.findViewById(R.id.tvremain)).equals("200.00元"));
        ListView lv = a.findViewById(R.id.lv);
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals("变动原因:余额充值", text(lv.getAdapter().getView(2, null, lv).findViewById(R.id.tvreason)));

        dialog(a, a.llmymenu.findViewWithTag("cz"), R.id.edttxt, "");
        waitToast("金额不能为空");
        dialog(a, a.llmymenu.findViewWithTag("cz"), R.id.edttxt, "50");
        ShadowActivity.IntentForResult[] pay = new ShadowActivity.IntentForResult[1];
        waitFor("Ping++", () -> (pay[0] = shadowOf(a).getNextStartedActivityForResult()) != null);
        PaymentActivity p = Robolectric.buildActivity(PaymentActivity.class, pay[0].intent).setup().get();
        p.onBackPressed();
        shadowOf(a).receiveResult(pay[0].intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        waitToast("支付失败:cancel err:用户取消支付");
        waitFor("recharge logged", () -> lv.getAdapter().getCount() == 4);
        assertEquals("200.00", server.userField(PHONE, "balance"));

        a.llmymenu.findViewWithTag("yhq").performClick();
        assertEquals(MyYHQActivity.class.getName(), nextStarted().getComponent().getClassName());

        dialog(a, a.llmymenu.findViewWithTag("chgpaypass"), R.id.edtpassword, "666666", R.id.edtpassword2, "123321", R.id.edtpassword3, "123322");
        waitToast("两次输入的密码不同请检查");
        dialog(a, a.llmymenu.findViewWithTag("chgpaypass"), R.id.edtpassword, "666666", R.id.edtpassword2, "123321", R.id.edtpassword3, "123321");
        waitToast("支付密码修改成功");
        assertEquals("123321", server.userField(PHONE, "pay_pass"));

        click(a, R.id.tvright);
        waitFor("withdraw dialog", () -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edtamount) != null);
        dialog(a, null, R.id.edtamount, "30", R.id.edtpaypass, "123321");
        waitToast("提交提现申请成功，请耐心等待平台打款。");
        assertEquals("170.00", server.userField(PHONE, "balance"));
    }

    private MyQianbaoActivity openWallet() throws Exception {
        login(PHONE, "123456");
        start(WelcomeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        final Intent[] it = new Intent[1];
        waitFor("MainActivity", () -> (it[0] = nextStarted()) != null);
        MainActivity m = Robolectric.buildActivity(MainActivity.class, it[0]).setup().get();
        waitFor("user info", () -> QA.getInst().getUserInfo() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((TabLayout) m.findViewById(R.id.tabLayout)).getTabAt(3).select();
        click(m, R.id.rlmyqianbao);
        return Robolectric.buildActivity(MyQianbaoActivity.class, nextStarted()).setup().get();
    }

    /** Taps row (if any), fills the dialog's fields (id, text pairs) and presses 确定. */
    private void dialog(Activity a, View row, Object... fields) {
        if (row != null) row.performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < fields.length; i += 2)
            ((EditText) d.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
