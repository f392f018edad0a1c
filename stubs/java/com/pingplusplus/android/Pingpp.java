// Stand-in for the Ping++ payment SDK entry point (com.pingplusplus.android.Pingpp). No payment service is
// reached: createPayment opens the stand-in PaymentActivity, which always answers unpaid.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {
    static final int REQUEST_CODE_PAYMENT = 241;

    public static void createPayment(Activity activity, String charge) {
        Intent it = new Intent(activity, PaymentActivity.class);
        it.putExtra(PaymentActivity.EXTRA_CHARGE, charge);
        activity.startActivityForResult(it, REQUEST_CODE_PAYMENT);
    }
}
