/*
 * Loads one order's detail from the server, fills the screen with it and lets the user act on it.
 * reloaddata fetches the order and, on code 200, hands it to binddata, which fills the text and
 * chooses which of the three buttons show; reloaddata runs on create, after a refund is accepted
 * and after any returning activity result. Pay and refund send the loaded order's id, so both rely
 * on od having been filled by an earlier reload. Each of the three requests goes through
 * App.addReq with a resParser callback that first closes the progress dialog.
 */
package com.sellelia.zjedu.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdST;
import com.sellelia.zjedu.module.mdorderdetail;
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
import com.calrato.utils.mUIL;
import com.calrato.utils.memCache;
import com.yolanda.nohttp.rest.Request;

/**
 * @class 订单详情
 * Shows the order whose id MyOrderListActivity left in memCache "ordid" and keeps it in "curord"
 * for postRatingbyOrder. An unpaid order (flag 0) can be paid; a paid one (flag 1) can be
 * refunded, and rated while has_commented is 0. Other flags offer nothing.
 */
public class OrderDetailActivity extends BaseActivity {
	private ImageView ivkcimg;
	private TextView tvkcname, tvteacher, tvphone, tvordno, tvordtime, tvlessonprice, tvcoupon, tvprice, tvordstatus;
	private Button btnpay, btnrefund, btnrate;
	private String ordid;
	/**
	 * Latest order from the server; replaced on each successful reload and left as it was when a
	 * reload fails.
	 */
	private mdorderdetail od;
	private mPayUtils myPay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		mSetTitle("订单详情", null);
		ivkcimg = (ImageView) mFindView(R.id.ivkcimg);
		tvkcname = (TextView) mFindView(R.id.tvkcname);
		tvteacher = (TextView) mFindView(R.id.tvteacher);
		tvphone = (TextView) mFindView(R.id.tvphone);
		tvordno = (TextView) mFindView(R.id.tvordno);
		tvordtime = (TextView) mFindView(R.id.tvordtime);
		tvlessonprice = (TextView) mFindView(R.id.tvlessonprice);
		tvcoupon = (TextView) mFindView(R.id.tvcoupon);
		tvprice = (TextView) mFindView(R.id.tvprice);
		tvordstatus = (TextView) mFindView(R.id.tvordstatus);
		btnpay = (Button) mFindView(R.id.btnpay);
		btnpay.setOnClickListener(this);
		btnrefund = (Button) mFindView(R.id.btnrefund);
		btnrefund.setOnClickListener(this);
		btnrate = (Button) mFindView(R.id.btnrate);
		btnrate.setOnClickListener(this);
		myPay = new mPayUtils(aty);
		// Read once on create; every later reload asks for this same id.
		ordid = memCache.getInst().getDefault("ordid", "").toString();
		reloaddata();
	}

	/**
	 * The progress dialog stays until the response arrives; on a non-200 code only mLog.TS is
	 * called with the server's message, and the screen keeps what it showed before.
	 */
	private void reloaddata() {
		showProgressDlg("正在获取订单详情");
		Request<String> req = HttpUtils.GetStringRequest(ApiCfg.getApi().getOrderDetail_g, HttpUtils.GET);
		req.add("order_id", ordid);
		App.addReq(netFlgs.GETORDERDETAIL.ordinal(), req, new resParser(aty, new netcallback() {
			@Override
			public void processData(String response) {
				hideProgressDlg();
				mdST st = new mdST(response);
				if (st.getCode() == 200) {
					od = new mdorderdetail(st.getDataJson());
					// Cached before binding so that the rating screen, opened later from btnrate,
					// finds the order just loaded.
					memCache.getInst().put("curord", od);
					binddata();
				} else {
					mLog.TS("获取订单详情出错:" + st.getMessage());
				}
			}
		}));
	}

	/**
	 * price is in hundredths of a yuan, as in the order list; lesson_price and coupon_value are
	 * shown as sent.
	 */
	private void binddata() {
		mUIL.getObj().ShowImage(ivkcimg, QA.getInst().processImagePath(od.getImage()));
		tvkcname.setText("课程名称:" + od.getProduct_name());
		tvteacher.setText("授课教师:" + od.getTeacher_name());
		tvphone.setText("联系电话:" + od.getPhone());
		tvordno.setText("订单编号:" + od.getOrder_id());
		tvordtime.setText("下单时间:" + od.getTime());
		tvlessonprice.setText("课程价格:" + od.getLesson_price() + "￥");
		tvcoupon.setText("优惠券:" + od.getCoupon_value() + "￥");
		// With price in hundredths, an order of 12000 is shown here as 120.
		tvprice.setText("实付金额:" + od.getPrice() / 100 + "￥");
		boolean paid = od.getFlag() == 1;
		// has_commented takes precedence over flag: a commented order reads 已评价 whatever its flag,
		// and any flag other than 1 without a comment reads 未支付.
		if (od.getHas_commented() == 1) {
			tvordstatus.setText("订单状态:已评价");
		} else {
			tvordstatus.setText(paid ? "订单状态:未评价" : "订单状态:未支付");
		}
		btnpay.setVisibility(od.getFlag() == 0 ? View.VISIBLE : View.GONE);
		btnrefund.setVisibility(paid ? View.VISIBLE : View.GONE);
		btnrate.setVisibility(paid && od.getHas_commented() == 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.btnpay:
				dopay();
				break;
			case R.id.btnrefund:
				// Nothing is sent until the user confirms in the dialog.
				ViewInject.create().getExitDialog(aty, "确定要申请退款吗?", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dorefund();
					}
				});
				break;
			case R.id.btnrate:
				// Opened for a result so that the detail reloads when the rating screen closes.
				startActivityForResult(new Intent(aty, postRatingbyOrder.class), 1);
				break;
		}
	}

	private void dopay() {
		showProgressDlg("正在获取支付参数");
		Request<String> req = HttpUtils.GetStringRequest(ApiCfg.getApi().getChargeByOrderId_g, HttpUtils.GET);
		req.add("order_id", od.getOrder_id());
		App.addReq(netFlgs.GETCHARGEOBJECTBYOID.ordinal(), req, new resParser(aty, new netcallback() {
			@Override
			public void processData(String response) {
				hideProgressDlg();
				mdST st = new mdST(response);
				if (st.getCode() == 200) {
					// The data part of the response goes to mPayUtils as is; this callback does
					// not reload the order itself.
					myPay.doPay(st.getDataJson(), false);
				} else {
					mLog.TS("获取支付参数发生错误:" + st.getMessage());
				}
			}
		}));
	}

	private void dorefund() {
		showProgressDlg("正在提交退款申请");
		Request<String> req = HttpUtils.GetStringRequest(ApiCfg.getApi().getRefundForLesson_g, HttpUtils.GET);
		req.add("order_id", od.getOrder_id());
		App.addReq(netFlgs.getRefundForLesson.ordinal(), req, new resParser(aty, new netcallback() {
			@Override
			public void processData(String response) {
				hideProgressDlg();
				mdST st = new mdST(response);
				if (st.getCode() == 200) {
					mLog.TS("退款申请已提交");
					// Reloaded so the status line and buttons show the order as it stands after
					// the refund request.
					reloaddata();
				} else {
					mLog.TS("申请退款出错:" + st.getMessage());
				}
			}
		}));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked, so the rating screen's result (request code 1) also passes
		// through myPay.onResult before the reload.
		myPay.onResult(resultCode, data);
		//支付或评价完毕后刷新
		reloaddata();
	}
}
