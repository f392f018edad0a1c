package com.sellelia.zjedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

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
import com.yolanda.nohttp.rest.Request;

/**
 * @class 绑定银行卡
 * Opened from the wallet's withdraw when no card is bound. Both the card number and the holder's
 * name must be non-empty after trimming before anything is sent.
 */
public class MybankcardActivity extends BaseActivity {
	private EditText edtbankcard, edtrealname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mybankcard);
		mSetTitle("绑定银行卡", "提交");
		edtbankcard = (EditText) mFindView(R.id.edtbankcard);
		edtrealname = (EditText) mFindView(R.id.edtrealname);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.tvright:
				if (QA.getInst().getEditTextTrim(edtbankcard).length() < 1 || QA.getInst().getEditTextTrim(edtrealname).length() < 1) {
					mLog.TS("请输入银行卡号以及持卡人姓名");
					return;
				}
				showProgressDlg("正在绑定银行卡");
				Request<String> req = HttpUtils.GetStringRequest(ApiCfg.getApi().getBindMyBankcard_g, HttpUtils.GET);
				req.add("bankcard", QA.getInst().getEditTextTrim(edtbankcard));
				req.add("realname", QA.getInst().getEditTextTrim(edtrealname));
				// Only code 200 closes the screen; otherwise the form stays for another try.
				App.addReq(netFlgs.getBindMyBankcard.ordinal(), req, new resParser(aty, new netcallback() {
					@Override
					public void processData(String response) {
						hideProgressDlg();
						mdST st = new mdST(response);
						if (st.getCode() == 200) {
							mLog.TS("银行卡绑定成功");
							finish();
						} else {
							mLog.TS("绑定银行卡失败:" + st.getMessage());
						}
					}
				}));
				break;
		}
	}
}
