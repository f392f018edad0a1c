/*
 * Runs the phone-and-password login screen. onCreate inflates the layout, finds the input fields
 * and sends clicks from the SMS-login, reset-password, title-right and login views to onClick. On
 * login, onClick checks the input lengths locally, then queues a POST request tagged with the
 * LOGINBYACCOUNT flag and hands the reply to a resParser built on this activity. The other taps
 * open the reset-password or register screens, and any id without a case, including the SMS-login
 * text, shows a toast.
 */
package com.sellelia.zjedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.networkres.netFlgs;
import com.sellelia.zjedu.networkres.resParser;
import com.calrato.utils.ApiCfg;
import com.calrato.utils.App;
import com.calrato.utils.HttpUtils;
import com.calrato.utils.QA;
import com.calrato.utils.mLog;
import com.calrato.utils.memCache;
import com.yolanda.nohttp.rest.Request;

public class LoginActivity extends BaseActivity {
    private TextView tvloginbysms;
    private TextView tvresetpass;
    private TextView tvright;

    private EditText edtphone;
    private EditText edtpassword;
    private Button btnlogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // The second argument is the title bar's right-hand action text; tvright, found below, is
        // the view that action lives in and opens registration.
        mSetTitle("账户密码登录","注册");
        edtpassword = (EditText) mFindView(R.id.edtpassword);
        edtphone = (EditText)mFindView(R.id.edtphone);

        tvloginbysms = (TextView)mFindView(R.id.tvloginbysms);
        tvloginbysms.setOnClickListener(this);

        tvresetpass = (TextView) mFindView(R.id.tvresetpassword);
        tvresetpass.setOnClickListener(this);
        tvright = (TextView)mFindView(R.id.tvright);
        tvright.setOnClickListener(this);
        tvresetpass.setOnClickListener(this);
        btnlogin = (Button)mFindView(R.id.btnlogin);
        btnlogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tvresetpassword:
                showActivity(ResetPasswordActivity.class);
                break;
            case R.id.btnlogin:
                // Only lengths are checked, after trimming: the password needs at least 1
                // character and the phone at least 11, so a 10-digit phone number falls to the
                // toast branch.
                if(QA.getInst().getEditTextTrim(edtpassword).length()>=1&&QA.getInst().getEditTextTrim(edtphone).length()>=11) {
                    Request<String> req = HttpUtils.GetStringRequest(ApiCfg.getApi().login_p,HttpUtils.POST);
                    req.add("telphone",QA.getInst().getEditTextTrim(edtphone));
                    req.add("password",QA.getInst().getEditTextTrim(edtpassword));
                    // The flag's ordinal is the request's identifier in the queue, so the parser
                    // can tell this login reply apart from other requests.
                    App.reqlst.add(netFlgs.LOGINBYACCOUNT.ordinal(), req, new resParser(this));
                    // Clears the "logoff" marker that MainActivity.onResume checks, so a fresh
                    // login attempt doesn't later trigger its jump back to the first tab.
                    memCache.getInst().remove("logoff");
                    showProgressDlg("正在登录请稍后");
                }else{
                    mLog.ShowToast("请输入手机号和密码再尝试");
                }
                break;
            case R.id.tvright:
                showActivity(RegisterActivity.class);
                break;
            default:
                mLog.ShowToast("未实现");
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
