/*
 * Exercises the order detail screen on two orders selected through the shared memCache. An unpaid
 * order hands payment to Ping++'s PaymentActivity, whose failed result reloads the order, which
 * stays unpaid. A paid order opens the rating screen, where an empty text is refused and a 4-star
 * rating is posted; after the returned result the status reads rated. Last, a confirmed refund
 * credits the balance and hides the refund button.
 */
package com.sellelia.zjedu.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.calrato.utils.memCache;
import com.pingplusplus.android.PaymentActivity;
import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderDetailActivityTest extends AppTestBase {

    /** An unpaid order is paid through Ping++ (answers unpaid); a paid one is rated, then refunded. */
    @Test
    public void payRateAndRefund() throws Exception {
        login("13800000001", "123456");
        OrderDetailActivity a = open("20240802000002");
        assertEquals("课程名称:初中物理实验课", text(a, R.id.tvkcname));
        assertEquals("订单状态:未支付", text(a, R.id.tvordstatus));
        assertEquals("实付金额:150￥", text(a, R.id.tvprice));
        // An unpaid order offers no refund.
        assertEquals(View.GONE, a.findViewById(R.id.btnrefund).getVisibility());
        click(a, R.id.btnpay);
        ShadowActivity.IntentForResult pay = startedForResult(a);
        assertEquals(PaymentActivity.class.getName(), pay.intent.getComponent().getClassName());
        PaymentActivity p = Robolectric.buildActivity(PaymentActivity.class, pay.intent).setup().get();
        find(p.getWindow().getDecorView(), Button.class).performClick();
        // Removing the cached order lets the wait below tell when the screen has loaded the order
        // again after the payment result.
        memCache.getInst().remove("curord");
        // The payment screen's own result code and intent are passed back to the order screen as
        // its activity result.
        shadowOf(a).receiveResult(pay.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        // The failure reported by PaymentActivity is shown in a toast, and the order then reloads.
        waitToast("支付失败:fail err:此版本不提供支付");
        waitFor("reloaded", () -> memCache.getInst().containsKey("curord"));
        assertEquals("订单状态:未支付", text(a, R.id.tvordstatus));

        OrderDetailActivity b = open("20240803000003");
        assertEquals("订单状态:未评价", text(b, R.id.tvordstatus));
        // A paid order hides the pay button.
        assertEquals(View.GONE, b.findViewById(R.id.btnpay).getVisibility());
        click(b, R.id.btnrate);
        ShadowActivity.IntentForResult rate = startedForResult(b);
        postRatingbyOrder r = Robolectric.buildActivity(postRatingbyOrder.class, rate.intent).setup().get();
        assertEquals("请给[高考数学压轴题]课程评价并打分", text(r, R.id.tvratename));
        click(r, R.id.tvright);
        waitToast("评价内容不能为空");
        type(r, R.id.edtratecontent, "讲得清楚");
        ((ViewGroup) r.findViewById(R.id.rbRatingBar)).getChildAt(3).performClick();
        // With text entered and the fourth star of the rating bar tapped, which sets the score of
        // 4 checked below, the post succeeds.
        click(r, R.id.tvright);
        waitToast("发布成功");
        assertTrue(r.isFinishing());
        // Even a cancelled result makes the order screen reload, as the wait for the rated status
        // shows.
        shadowOf(b).receiveResult(rate.intent, Activity.RESULT_CANCELED, null);
        waitFor("rated", () -> text(b, R.id.tvordstatus).equals("订单状态:已评价"));
        String rates = get(server.root() + "api/getMyCommentList");
        assertTrue(rates, rates.contains("\"content\":\"讲得清楚\",\"rating_score\":4"));

        // The refund button asks for confirmation first; dialog() goes through that dialog.
        dialog(b.findViewById(R.id.btnrefund));
        waitToast("退款申请已提交");
        // The refund is credited to the user's stored balance.
        assertEquals("260.00", server.userField("13800000001", "balance"));
        waitFor("refunded", () -> b.findViewById(R.id.btnrefund).getVisibility() == View.GONE);
    }

    /**
     * The order screen reads its order id from memCache under ordid, so the id is put there before
     * starting. The returned screen is ready once the shown order number matches, meaning the
     * details have loaded.
     */
    private OrderDetailActivity open(String ordid) throws Exception {
        memCache.getInst().put("ordid", ordid);
        OrderDetailActivity a = start(OrderDetailActivity.class);
        waitFor("order " + ordid, () -> text(a, R.id.tvordno).equals("订单编号:" + ordid));
        return a;
    }
}
