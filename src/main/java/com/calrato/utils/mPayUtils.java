/*
 * Starts a Ping++ payment for a BaseActivity and reports the outcome as a toast plus a log line.
 * doPay must run before onResult, since it records whether to finish the activity. The activity's
 * result handler is expected to forward resultCode and data to onResult.
 */
package com.calrato.utils;

import android.app.Activity;
import android.content.Intent;

import com.sellelia.zjedu.activity.BaseActivity;
import com.pingplusplus.android.Pingpp;

public class mPayUtils {
    private BaseActivity aty;
    private boolean closewhencompleted;
    public  mPayUtils(BaseActivity ctx)
    {
        aty = ctx;
    }
    public void doPay(String paystr,boolean closewhencompleted)
    {
        Pingpp.createPayment(aty, paystr);
        this.closewhencompleted = closewhencompleted;
    }


    public void onResult(int resultCode,Intent data) {
        //支付页面返回处理
        if (resultCode == Activity.RESULT_OK) {
            String result = data.getExtras().getString("pay_result");
            String errorMsg = data.getExtras().getString("error_msg");
            String extraMsg = data.getExtras().getString("extra_msg");
            // The match is case-insensitive, so "SUCCESS" also counts, and every other value is
            // reported as a failure.
            switch (result.toLowerCase())
            {
                case "success":
                    mLog.TS("支付成功");
                    if(closewhencompleted)
                    {
                        aty.finish();
                    }
                    break;
                default:
                    // An empty or missing error_msg makes the message show extra_msg instead.
                    if(errorMsg==null || errorMsg.length()<1)
                    {
                        mLog.TS("支付失败:"+result+" err:"+extraMsg);
                    }else
                        mLog.TS("支付失败:"+result+" err:"+errorMsg);
                    break;
            }
        }
    }
}
