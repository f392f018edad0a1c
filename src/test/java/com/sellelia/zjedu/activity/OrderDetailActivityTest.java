package com.sellelia.zjedu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calrato.utils.QA;
import com.calrato.utils.memCache;
import com.pingplusplus.android.PaymentActivity;
import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderDetailActivityTest extends AppTestBase {

    /** J20: an unpaid order is paid through Ping++ (answers unpaid); a paid one is rated, then refunded. */
    @Test
    public void payRateAndRefund() throws Exception {
        login("13800000001", "123456");
        OrderDetailActivity a = open("20240802000002");
        assertEquals("课程名称:初中物理实验课", text(a, R.id.tvkcname));
        assertEquals("订单状态:未支付", text(a, R.id.tvordstatus));
        assertEquals("实付金额:150￥", text(a, R.id.tvprice));
        assertEquals(View.GONE, a.findViewById(R.id.btnrefund).getVisibility());
        click(a, R.id.btnpay);
        ShadowActivity.IntentForResult pay = startedForResult(a);
        assertEquals(PaymentActivity.class.getName(), pay.intent.getComponent().getClassName());
        PaymentActivity p = Robolectric.buildActivity(PaymentActivity.class, pay.intent).setup().get();
        button(p.getWindow().getDecorView()).performClick();
        shadowOf(a).receiveResult(pay.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        waitToast("支付失败:fail err:此版本不提供支付");
        assertEquals("订单状态:未支付", text(a, R.id.tvordstatus));

        OrderDetailActivity b = open("20240803000003");
        assertEquals("订单状态:未评价", text(b, R.id.tvordstatus));
        assertEquals(View.GONE, b.findViewById(R.id.btnpay).getVisibility());
        click(b, R.id.btnrate);
        ShadowActivity.IntentForResult rate = startedForResult(b);
        postRatingbyOrder r = Robolectric.buildActivity(postRatingbyOrder.class, rate.intent).setup().get();
        assertEquals("请给[高考数学压轴题]课程评价并打分", text(r, R.id.tvratename));
        click(r, R.id.tvright);
        waitToast("评价内容不能为空");
        type(r, R.id.edtratecontent, "讲得清楚");
        ((ViewGroup) r.findViewById(R.id.rbRatingBar)).getChildAt(3).performClick();
        click(r, R.id.tvright);
        waitToast("发布成功");
        assertTrue(r.isFinishing());
        shadowOf(b).receiveResult(rate.intent, Activity.RESULT_CANCELED, null);
        waitFor("rated", () -> text(b, R.id.tvordstatus).equals("订单状态:已评价"));
        String rates = api("getMyCommentList");
        assertTrue(rates, rates.contains("\"content\":\"讲得清楚\",\"rating_score\":4"));

        click(b, R.id.btnrefund);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitToast("退款申请已提交");
        assertEquals("260.00", server.userField("13800000001", "balance"));
        waitFor("refunded", () -> b.findViewById(R.id.btnrefund).getVisibility() == View.GONE);
    }

    private OrderDetailActivity open(String ordid) throws Exception {
        memCache.getInst().put("ordid", ordid);
        OrderDetailActivity a = start(OrderDetailActivity.class);
        waitFor("order " + ordid, () -> text(a, R.id.tvordno).equals("订单编号:" + ordid));
        return a;
    }

    private ShadowActivity.IntentForResult startedForResult(Activity a) throws Exception {
        ShadowActivity.IntentForResult[] r = new ShadowActivity.IntentForResult[1];
        waitFor("started for result", () -> (r[0] = shadowOf(a).getNextStartedActivityForResult()) != null);
        return r[0];
    }

    private String api(String name) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.root() + "api/" + name).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + QA.getInst().getToken());
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Button button(View v) {
        if (v instanceof Button) return (Button) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Button b = button(((ViewGroup) v).getChildAt(i));
            if (b != null) return b;
        }
        return null;
    }
}
