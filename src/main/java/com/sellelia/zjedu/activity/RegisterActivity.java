/*
 * First registration step. It checks the phone number, asks for an SMS code, and on a 200 reply
 * caches the number under "phone" and moves on to Register2Activity, which reads it back. The
 * anonymous listener handles the raw response itself, and its onFinish hides the progress dialog
 * shown after queuing, whatever the outcome.
 */
package com.sellelia.zjedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdST;
import com.sellelia.zjedu.networkres.netFlgs;
import com.calrato.utils.ApiCfg;
import com.calrato.utils.App;
import com.calrato.utils.HttpUtils;
import com.calrato.utils.mLog;
import com.calrato.utils.memCache;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

public class RegisterActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		
		mSetTitle("注册", null);
		
		edtphone = ((EditText) mFindView(R.id.edtphone));
		btngetsmscode = (Button) mFindView(R.id.btngetsmscode);
		btngetsmscode.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v){
		super.onClick(v);
		switch (v.getId()) {
			case R.id.btngetsmscode:
				
				// Only the length is checked: exactly 11 trimmed characters, with no check that
				// they are digits.
				if (edtphone.getText().toString().trim().length() != 11) {
					mLog.ShowToast("手机号格式错误");
					return;
				}
				Request<String> req = HttpUtils.GetStringRequest(ApiCfg.getApi().getsmscode_p, HttpUtils.POST);
				req.add("telphone", edtphone.getText().toString().trim());
				App.reqlst.add(netFlgs.GETSMSCODE.ordinal(), req, new OnResponseListener<String>() {
					@Override
					public void onStart(int what) {
					
					}
					
					@Override
					public void onSucceed(int what, Response<String> response) {
						// A successful HTTP response is not enough: the body's code must also be
						// 200. Otherwise the server message is shown and the user stays on this
						// screen.
						mdST st = new mdST(response.get());
						if (st.getCode() == 200) {
							showToast("获取验证码成功,请注意查收");
							mLog.Log("获取验证码成功,请注意查收:" + response.get());
							// The number is cached before the switch so that Register2Activity can
							// send it with the registration.
							memCache.getInst().put("phone", edtphone.getText().toString().trim());
							skipActivity(Register2Activity.class);
						} else {
							showToast("错误:" + st.getMessage());
						}
					}
					
					@Override
					public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
						// Transport failures show the exception's own message.
						showToast("错误:" + exception.getMessage());
					}
					
					@Override
					public void onFinish(int what) {
						hideProgressDlg();
					}
				});
				showProgressDlg("正在获取验证码");
				break;
		}
	}
	
	Button btngetsmscode;
	private EditText edtphone;
}
