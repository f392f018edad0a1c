/*
 * Password reset screen. The user requests an SMS code for a phone number, then submits the code,
 * the new password twice and the phone number with the header's right button. A successful SMS
 * request locks the phone field, disables the code button and starts a once-per-second countdown
 * driven by handler messages with what 1, which re-enables the button at zero. onDestroy removes
 * any pending countdown message. A 200 reply to the reset request closes the screen.
 */
package com.sellelia.zjedu.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdST;
import com.sellelia.zjedu.networkres.netFlgs;
import com.sellelia.zjedu.networkres.netcallback;
import com.sellelia.zjedu.networkres.resParser;
import com.calrato.utils.ApiCfg;
import com.calrato.utils.App;
import com.calrato.utils.HttpUtils;
import com.calrato.utils.QA;
import com.calrato.utils.mLog;
import com.calrato.utils.memCache;
import com.yolanda.nohttp.rest.Request;

public class ResetPasswordActivity extends BaseActivity {
	@BindView(R.id.ivback)
	ImageView ivback;
	@BindView(R.id.tvright)
	TextView tvright;
	@BindView(R.id.tvtitle)
	TextView tvtitle;
	@BindView(R.id.rlheader)
	RelativeLayout rlheader;
	@BindView(R.id.edtphone)
	EditText edtphone;
	@BindView(R.id.btngetsmscode)
	Button btngetsmscode;
	@BindView(R.id.edtsmscode)
	EditText edtsmscode;
	@BindView(R.id.edtpassword)
	EditText edtpassword;
	@BindView(R.id.edtpassword2)
	EditText edtpassword2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resetpassword);
		ButterKnife.bind(this);
		mSetTitle("重置密码", "提交");
		
		
		// Each message-1 step shows nPtr, decrements it, and posts itself again one second later
		// while nPtr is still 0 or more. Starting from 60, the label counts 60 down to 1. The 61st
		// message shows the plain label, enables the button and leaves nPtr at -1, so nothing more
		// is posted.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				
				switch (msg.what) {
					case 1:/*
					 * 短信验证码等待
					 */
						if (nPtr > 0) {
							btngetsmscode.setText("再次获取(" + nPtr + ")");
							
						} else {
							btngetsmscode.setText("短信验证码");
							btngetsmscode.setEnabled(true);
						}
						nPtr--;
						// stop the countdown once it has reached zero
						if (nPtr >= 0) {
							handler.sendEmptyMessageDelayed(1, 1000);
						}
						break;
				}
			}
		};
	}
	
	/**
	 * Seconds left in the countdown. It is set back to 60 before each new countdown starts.
	 */
	int nPtr = 60;
	
	@Override
	protected void onDestroy() {
		// Queued countdown messages are removed so the handler does not update the views of a
		// destroyed activity.
		handler.removeMessages(1);
		super.onDestroy();
	}
	
	@OnClick({R.id.tvright, R.id.btngetsmscode})
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tvright:
				// The checks run in this order and stop at the first failure: code of at least 4
				// characters, both password fields equal, password not empty. Because equality
				// comes first, two empty fields pass it and are caught by the third check.
				if (QA.getInst().getEditTextTrim(edtsmscode).length() < 4) {
					mLog.TS("验证码不能为空");
					return;
				}
				if (QA.getInst().getEditTextTrim(edtpassword).compareTo(QA.getInst().getEditTextTrim(edtpassword2)) != 0) {
					mLog.TS("两次输入的密码不相同！");
					return;
				}
				if (QA.getInst().getEditTextTrim(edtpassword).length() < 1) {
					mLog.TS("密码不能为空");
					return;
				}
				
				Request<String> reqReset = HttpUtils.GetStringRequest(ApiCfg.getApi().resetpass_p, HttpUtils.POST);
				reqReset.add("smscode", QA.getInst().getEditTextTrim(edtsmscode));
				reqReset.add("findpass", QA.getInst().getEditTextTrim(edtpassword));
				reqReset.add("telphone", QA.getInst().getEditTextTrim(edtphone));
				reqReset.add("type", 1);
				
				showProgressDlg("正在提交请求");
				App.addReq(netFlgs.RESETPASSWORD.ordinal(), reqReset, new resParser(aty, new netcallback() {
					@Override
					public void processData(String str) {
						hideProgressDlg();
						mdST st = new mdST(str);
						if (st.getCode() == 200) {
							mLog.TS("密码重置成功");
							// On code 200 the screen closes; any other code shows the server
							// message and keeps the entered values.
							finish();
						} else {
							mLog.TS("重置密码错误:" + st.getMessage());
						}
					}
				}));
				break;
			case R.id.btngetsmscode:
				if (edtphone.getText().toString().trim().length() != 11) {
					mLog.ShowToast("手机号格式错误");
					return;
				}
				Request<String> req = HttpUtils.GetStringRequest(ApiCfg.getApi().getsmscode_p, HttpUtils.POST);
				req.add("telphone", edtphone.getText().toString().trim());
				App.reqlst.add(netFlgs.GETSMSCODE.ordinal(), req, new resParser(aty, new netcallback() {
					@Override
					public void processData(String str) {
						mdST st = new mdST(str);
						if (st.getCode() == 200) {
							showToast("获取验证码成功,请注意查收");
							memCache.getInst().put("phone", edtphone.getText().toString().trim());
							// The button stays disabled until the countdown reaches zero.
							btngetsmscode.setEnabled(false);
							nPtr = 60;
							handler.sendEmptyMessage(1);
							// TYPE_NULL stops keyboard input, so the number the code was sent to
							// stays in the field that the reset request reads.
							edtphone.setInputType(InputType.TYPE_NULL);
						} else {
							showToast("错误:" + st.getMessage());
						}
					}
				}));
				
				showProgressDlg("正在获取验证码");
				break;
		}
	}
}
