/*
 * Pays one order twice, first from the order detail screen and then from a web page. It checks
 * that the same successful payment result closes only the web page's screen.
 */
package com.calrato.utils;

import android.app.Activity;
import android.content.Intent;

import com.pingplusplus.android.PaymentActivity;
import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;
import com.sellelia.zjedu.activity.OrderDetailActivity;
import com.sellelia.zjedu.activity.WebViewActivity;
import com.sellelia.zjedu.module.mdinnerurl;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class mPayUtilsTest extends AppTestBase {

    /** Rule: a delivered "success" toasts 支付成功 and closes the screen only where doPay asked (the web page's pay:), not the order detail. */
    @Test
    public void successClosesOnlyWhenAsked() throws Exception {
        login("13800000001", "123456");
        // The order detail screen is started with this order number in memCache "ordid", and the
        // web page's charge below carries the same order_no.
        memCache.getInst().put("ordid", "20240802000002");
        OrderDetailActivity od = start(OrderDetailActivity.class);
        // waitFor runs the main looper, so the screen can finish loading before the button is
        // clicked.
        waitFor("pay button", () -> od.findViewById(R.id.btnpay).isShown());
        click(od, R.id.btnpay);
        paySucceeds(od);
        assertFalse(od.isFinishing());

        memCache.getInst().put("innerurl", new mdinnerurl("课程", server.root() + "home/lesson-detail?cid=3&uid=1"));
        WebViewActivity wv = start(WebViewActivity.class);
        String charge = "{\"id\":\"ch_1\",\"object\":\"charge\",\"order_no\":\"20240802000002\",\"amount\":15000,\"paid\":false}";
        // An alert text of "pay:" followed by a charge's JSON starts a payment from the web page.
        alert(wv, "pay:" + charge);
        paySucceeds(wv);
        assertTrue(wv.isFinishing());
    }

    private void paySucceeds(Activity a) throws Exception {
        ShadowActivity.IntentForResult r = startedForResult(a);
        assertEquals(PaymentActivity.class.getName(), r.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        waitToast("支付成功");
        // Clearing toasts keeps the second call's waitToast from matching the toast left by the
        // first call.
        org.robolectric.shadows.ShadowToast.reset();
    }
}
