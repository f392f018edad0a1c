/*
 * Second registration step. It takes the SMS code and the password, adds the phone number that
 * RegisterActivity stored in memCache under "phone", and posts the registration request with type
 * 4. The reply goes to a resParser that has no callback of its own.
 */
package com.sellelia.zjedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.networkres.netFlgs;
import com.sellelia.zjedu.networkres.resParser;
import com.calrato.utils.ApiCfg;
import com.calrato.utils.App;
import com.calrato.utils.HttpUtils;
import com.calrato.utils.mLog;
import com.calrato.utils.memCache;
import com.yolanda.nohttp.rest.Request;

public class Register2Activity extends BaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register2);
		
		mSetTitle("注册",null);
		
		edtpassword = (EditText) mFindView(R.id.edtpassword);
		edtsmscode = (EditText) mFindView(R.id.edtsmscode);
		btnregister = (Button) mFindView(R.id.btnregister);
		btnregister.setOnClickListener(this);
	}
	
	Button btnregister;
	private EditText edtsmscode;
	private EditText edtpassword;
	
	@Override
	public void onClick(View v){
		super.onClick(v);
		switch (v.getId()){
			case R.id.btnregister:
				/**
				 * 提交注册
				 */
				if (edtsmscode.getText().toString().trim().length() < 5 || edtpassword.getText().toString().trim().length()< 5) {
					mLog.ShowToast("请填写好资料再注册");
					return;
				}
				
				Request<String> req = HttpUtils.GetStringRequest(ApiCfg.getApi().register_p,HttpUtils.POST);
				// The number comes from the cache entry that RegisterActivity writes after a
				// successful SMS request, before it opens this screen.
				req.add("telphone",memCache.getInst().get("phone").toString());
				req.add("password",edtpassword.getText().toString().trim());
				req.add("type",4);
				req.add("telphone_verify_code",edtsmscode.getText().toString().trim());
				
				App.reqlst.add(netFlgs.REGISTER.ordinal(),req,new resParser(aty));
				
				// The dialog is opened after the request is queued.
				showProgressDlg("正在提交注册信息");
				
				break;
		}
	}
}
