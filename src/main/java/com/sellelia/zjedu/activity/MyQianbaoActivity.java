/*
 * Wallet screen that loads the balance and charge log from the server into tvremain and the list,
 * and offers recharge, coupon and pay-password rows plus a withdrawal action on the title's right
 * button. Every server call goes through App.addReq with a resParser callback, and only a reply
 * code of 200 changes the screen. The balance that reloaddata stores in curremain is the cap that
 * preTransfer checks, so a withdrawal depends on a finished load. Recharge hands the server's
 * payment data to mPayUtils, and onActivityResult passes the result back to it and then reloads.
 */
package com.sellelia.zjedu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.objects.collections.List;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.adapter.adpchargelog;
import com.sellelia.zjedu.module.mdST;
import com.sellelia.zjedu.module.mdchargelog;
import com.sellelia.zjedu.networkres.netFlgs;
import com.sellelia.zjedu.networkres.netcallback;
import com.sellelia.zjedu.networkres.resParser;
import com.calrato.utils.ApiCfg;
import com.calrato.utils.App;
import com.calrato.utils.HttpUtils;
import com.calrato.utils.QA;
import com.calrato.utils.ViewInject;
import com.calrato.utils.mLog;
import com.calrato.utils.mPayUtils;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class MyQianbaoActivity extends BaseActivity{
	LinearLayout llmymenu;
	ListView lv;
	TextView tvhelp,tvremain,tvtixian;

	/**
	 * Backing list shared with adp; reloaddata clears and refills it on each successful load.
	 */
	ArrayList<mdchargelog> lst=new ArrayList<mdchargelog>();
	adpchargelog adp;
	/**
	 * Last balance parsed by reloaddata; it stays 0 until the first load succeeds, so before then
	 * any positive withdrawal amount is refused.
	 */
	Double curremain=0D;
	private mPayUtils myPay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_qianbao);
		
		mSetTitle("钱包管理", "提现");
		
		tvtixian=(TextView) mFindView(R.id.tvright);
		tvtixian.setOnClickListener(this);
		llmymenu=(LinearLayout) mFindView(R.id.llmymenu);
		tvhelp = (TextView) mFindView(R.id.tvhelp);
		lv = (ListView) mFindView(R.id.lv);
		
		adp=new adpchargelog(lv, lst, R.layout.item_chargelog);
		lv.setAdapter(adp);

		// Kept as a field because gocharge starts the payment and onActivityResult later feeds the
		// result to the same instance.
		myPay = new mPayUtils(aty);

		tvhelp.setOnClickListener(this);
		
		tvremain = (TextView) mFindView(R.id.tvremain);
		// Each row is added with icon 0, so addItem hides every icon; the last argument becomes
		// the view tag that onClick dispatches on.
		addItem(0,"余额充值","","cz");
		addItem(0,"优惠券","","yhq");
		addItem(0,"修改支付密码","","chgpaypass");
		// First load; it runs again after every activity result.
		reloaddata();
		
	}

	private void reloaddata() {
		showProgressDlg("正在获取数据");
		Request<String> req = HttpUtils.GetStringRequest(ApiCfg.getApi().getMyWallet_g, HttpUtils.GET);
		App.addReq(netFlgs.getMyWallet.ordinal(), req, new resParser(aty, new netcallback() {
			
			@Override
			public void processData(String response) {
				hideProgressDlg();
				mdST st=new mdST(response);
				// Anything other than code 200 leaves the screen unchanged and only reports the
				// server message.
				if(st.getCode()==200){
					try {
						tvremain.setText(st.getByKey("balance","0")+"元");
						JSONArray ja=new JSONArray(st.getDataJson());
						// Cleared before refilling so that a reload replaces the log instead of
						// appending to it.
						lst.clear();
						for (int i = 0; i < ja.length(); i++) {
							lst.add(new mdchargelog(ja.getJSONObject(i).toString()));
						}
						adp.refresh(lst);
						// Parsed after the list: if the data array fails to parse, the
						// JSONException skips this line and curremain keeps its old value even
						// though tvremain already shows the new balance.
						curremain=Double.parseDouble(st.getByKey("balance","0.00"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}else{
					mLog.TS("获取钱包数据错误:"+st.getMessage());
				}
			}
		}));
		
	}

	/**
	 * 添加一个设定值选项到llmymenu
	 * 
	 * @param ico
	 * @param title
	 * @param values
	 * @param buttontag
	 */
	@SuppressWarnings("deprecation")
	public void addItem(int ico, String title, String values,String buttontag) {
		// Inflates one row, fills its key and value texts and appends it to llmymenu; the tag and
		// this activity as click listener are what let onClick route the row.
		LayoutInflater inflater = getLayoutInflater();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 5, 0, 0);
		View childview = inflater
				.inflate(R.layout.item_mymenu_noline, null);
		TextView tvkey = (TextView) childview.findViewById(R.id.tvkey);
		TextView tvval = (TextView) childview.findViewById(R.id.tvval);
		ImageView ivico=(ImageView)childview.findViewById(R.id.ivico);
		// A resource id of 0 or less means no icon, so the ImageView is set GONE instead of being
		// left empty.
		if(ico>0){
			ivico.setImageDrawable(getResources().getDrawable(ico));
		}else{
			ivico.setVisibility(View.GONE);
		}
		tvkey.setText(title);
		tvval.setText(values);
		childview.setTag(buttontag);
		childview.setOnClickListener(this);
		llmymenu.addView(childview);
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first; the switch below only covers this screen's own
		// views.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tvhelp:
			mLog.TS("帮助信息");
			break;
		case R.id.ivback:
			break;
		// Withdrawal first asks the server for the bound bank card; a non-empty bankcard value
		// opens the withdrawal dialog, otherwise the user is sent to MybankcardActivity to bind
		// one.
		case R.id.tvright:
			Request<String> reqChkCard = HttpUtils.GetStringRequest(ApiCfg.getApi().getMyBankcard_g, HttpUtils.GET);
			App.addReq(netFlgs.getMyBankcard.ordinal(), reqChkCard, new resParser(aty, new netcallback() {
				
				@Override
				public void processData(String response) {
					mdST st=new mdST(response);
					if(st.getCode()==200){
						String bankCard = st.getByKey("bankcard", "");
						if(bankCard.length() > 0){
							preTransfer();
						}else{
							mLog.TS("尚未绑定银行卡，请先进行绑定操作");
							showActivity(MybankcardActivity.class);
						}
					}else{
						mLog.TS("获取绑定银行卡出错:"+st.getMessage());
					}
				}

			}));

			break;
		// Rows built by addItem land here because their ids match no case; the tag string picks
		// the action, and an unmatched tag does nothing.
		default:
			switch(v.getTag().toString()){
				case "cz":
					gocharge();
					break;
				case "yhq":
					showActivity(MyYHQActivity.class);
					break;
				case "chgpaypass":
					setpaypassword();
					break;
			}
			break;
		}
		
	}

	/**
	 * 预处理申请提现
	 */
	private void preTransfer(){
		// Builds the withdrawal dialog; its positive button checks that both fields are filled,
		// checks the amount against the balance and then calls subTransfer.
		View v=View.inflate(aty, R.layout.dlg_reqtransfer, null);
		EditText edtamount=(EditText)mFindView(v, R.id.edtamount);
		EditText edtpaypass=(EditText)mFindView(v, R.id.edtpaypass);

		AlertDialog ad=ViewInject.create().getDialogView(aty, "申请提现", v);
		ad.setButton(AlertDialog.BUTTON_POSITIVE,"确定",new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				String input = QA.getInst().getEditTextTrim(edtamount);
				if (QA.getInst().getEditTextTrim(edtamount).length() < 1 ||
					QA.getInst().getEditTextTrim(edtpaypass).length() < 1)
				{
					mLog.TS("提现金额以及支付密码不能为空！");
				}
				else{
					if(input.length() > 0)
						try {
							// The integer amount is compared with curremain: with a balance of
							// 50.5, entering 51 is refused and 50 is submitted. Input such as 12.5
							// makes parseInt throw, and the exception is only printed, so no
							// request is sent.
							if(Integer.parseInt(input.trim()) > curremain)
								mLog.TS("输入的金额大于您的余额请重试！");
							else
								subTransfer(Integer.parseInt(input.trim()), QA.getInst().getEditTextTrim(edtpaypass));
						} catch (Exception e) {
							e.printStackTrace();
						}

					dialog.dismiss();
				}
			}
			
		});
		
		ad.setButton(AlertDialog.BUTTON_NEGATIVE,"取消",new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		ad.show();
	}
	/**
	 * 处理金额数以及支付密码提现
	 * @param amount
	 * @param paypass
	 */
	private void subTransfer(int amount,String paypass){
		// Posts the withdrawal with the amount multiplied by 100, so entering 50 sends 5000,
		// together with the pay password.
		Request<String> reqTransfer = HttpUtils.GetStringRequest(ApiCfg.getApi().getTransfer_p, HttpUtils.POST);
		reqTransfer.add("amount", amount * 100);
		reqTransfer.add("pay_pass", paypass);
		showProgressDlg("正在提交提现申请");
		App.addReq(netFlgs.getTransfer.ordinal(), reqTransfer, new resParser(aty, new netcallback() {

			@Override
			public void processData(String response) {
				hideProgressDlg();
				mdST st = new mdST(response);
				if (st.getCode() == 200) {
					mLog.TS("提交提现申请成功，请耐心等待平台打款。");
				}else{
					// The server's error field is shown when present, otherwise the general
					// message.
					mLog.TS("申请提现失败:" + st.getByKey("error",st.getMessage()));
				}
			}

		}));
	}

	/**
	 * 余额充值
	 */
	private void gocharge(){

		// Numeric input dialog; a non-empty value requests recharge parameters for that amount,
		// and an empty one is refused.
		showInputDialog("请输入要充值的金额(单位元)", new inputdialogcallback() {

			@Override
			public void gotinput(String input) {
				if(input.length() > 0){
					showProgressDlg("正在获取充值参数");
					Request<String> reqCharge = HttpUtils.GetStringRequest(ApiCfg.getApi().getMyRecharge_g, HttpUtils.GET);
					// Multiplied by 100 like the withdrawal amount, so entering 20 sends 2000.
					reqCharge.add("amount", Integer.parseInt(input) * 100);
					App.addReq(netFlgs.getMyRecharge.ordinal(), reqCharge, new resParser(aty, new netcallback() {

						@Override
						public void processData(String response) {
							hideProgressDlg();
							mdST st=new mdST(response);
							if(st.getCode()==200){
								// The reply's data JSON goes straight to mPayUtils.doPay; this
								// screen reloads only later, in onActivityResult.
								myPay.doPay(st.getDataJson(),false);
							}else{
								mLog.TS("获取充值参数发生错误:"+st.getMessage());
							}
						}
					}));
				}
				else{
					mLog.TS("金额不能为空");
				}
			}

			@Override
			public void gotinput(List lst) {
				
			}

		}, InputType.TYPE_CLASS_NUMBER);
		
	}

	/**
	 * 修改支付密码
	 */
	private void setpaypassword(){
		// edtpassword is sent as old_pass, edtpassword2 as new_pass, and edtpassword3 has to match
		// edtpassword2.
		View v=View.inflate(aty, R.layout.dlg_setpaypassword, null);
		EditText edtpassword=(EditText)mFindView(v, R.id.edtpassword);
		EditText edtpassword2=(EditText)mFindView(v, R.id.edtpassword2);
		EditText edtpassword3 = (EditText) mFindView(v, R.id.edtpassword3);
		
		AlertDialog ad=ViewInject.create().getDialogView(aty, "修改支付密码", v);
		ad.setButton(AlertDialog.BUTTON_POSITIVE,"确定",new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Checks run in order: all three fields filled, then new and repeated password
				// equal, then new password at least six characters; the request is sent only when
				// all of them pass.
				if (QA.getInst().getEditTextTrim(edtpassword3).length() < 1 ||
						QA.getInst().getEditTextTrim(edtpassword).length() < 1 ||
						QA.getInst().getEditTextTrim(edtpassword2).length() < 1)
				{
					mLog.TS("密码不能为空！");
				}
				else if(edtpassword2.getText().toString().trim().compareTo(edtpassword3.getText().toString()) != 0)
				{
					mLog.TS("两次输入的密码不同请检查");
				}
				else if(QA.getInst().getEditTextTrim(edtpassword2).length() < 6)
				{
					mLog.TS("密码不能少于六位！");
				}
				else{
					Request<String> reqChgpaypass = HttpUtils.GetStringRequest(ApiCfg.getApi().getModifyPayPassword_p,HttpUtils.POST);
					reqChgpaypass.add("old_pass", QA.getInst().getEditTextTrim(edtpassword));
					reqChgpaypass.add("new_pass", QA.getInst().getEditTextTrim(edtpassword2));
					showProgressDlg("正在提交请求");
					App.addReq(netFlgs.MODIFYPAYPASS.ordinal(), reqChgpaypass, new resParser(aty, new netcallback() {
						
						@Override
						public void processData(String response) {
							hideProgressDlg();
							mdST st=new mdST(response);
							if(st.getCode() == 200){
								mLog.TS("支付密码修改成功");
							}
							else{
								mLog.TS("修改支付密码失败:"+st.getMessage());
							}
						}
					}));
				}
			}
			
		});
		
		ad.setButton(AlertDialog.BUTTON_NEGATIVE,"取消",new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		ad.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Every returning activity result, whatever its request code, is passed to mPayUtils and
		// then triggers a full reload.
		myPay.onResult(resultCode, data);
		
		//充值完毕后刷新
		reloaddata();
	}


}
