// Stand-in for the Ping++ payment screen (com.pingplusplus.android.PaymentActivity). It takes no payment:
// it shows the charge's id and amount and answers RESULT_OK with pay_result "fail" when closed, or
// "cancel" when the user backs out, with an error_msg either way. It never answers "success".
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

public class PaymentActivity extends Activity {
    static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String charge = getIntent().getStringExtra(EXTRA_CHARGE);
        String text;
        try {
            JSONObject o = new JSONObject(charge);
            text = "订单 " + o.optString("id") + "  金额 " + o.optString("amount");
        } catch (Exception e) {
            text = "订单 " + charge;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView tv = new TextView(this);
        tv.setText(text + "\n此版本不提供支付");
        root.addView(tv);
        Button close = new Button(this);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer("fail", "此版本不提供支付");
            }
        });
        root.addView(close);
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        answer("cancel", "用户取消支付");
    }

    private void answer(String payResult, String errorMsg) {
        Intent data = new Intent();
        data.putExtra("pay_result", payResult);
        data.putExtra("error_msg", errorMsg);
        data.putExtra("extra_msg", "");
        setResult(RESULT_OK, data);
        finish();
    }
}
