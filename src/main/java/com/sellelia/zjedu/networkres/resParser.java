/*
 * Receives NoHttp string responses and routes them by request code, turning the code into a
 * netFlgs constant. On success it wraps the body in mdST. When the code is 200, it either caches
 * the course list, stores user info, or stores the login or registration token and uid in QA. Any
 * other code shows the server message as a toast. In every success case the raw body is then
 * passed to the optional netcallback, and onFinish hides the progress dialog. The Context must be
 * a BaseActivity, because several paths cast it.
 */
package com.sellelia.zjedu.networkres;

import android.content.Context;

import com.sellelia.zjedu.activity.BaseActivity;
import com.sellelia.zjedu.activity.MainActivity;
import com.sellelia.zjedu.module.mdST;
import com.sellelia.zjedu.module.mdkechenrecommend;
import com.sellelia.zjedu.module.mduserinfo;
import com.calrato.utils.QA;
import com.calrato.utils.functions;
import com.calrato.utils.mJsonParser;
import com.calrato.utils.mKJDB;
import com.calrato.utils.mLog;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

public class resParser implements OnResponseListener<String> {
	private Context ctx;
	/**
	 * Optional; when null, responses are only handled internally and a log line records the
	 * missing callback.
	 */
	private netcallback cb = null;

	public resParser(Context _mContext) {
		ctx = _mContext;
	}

	public resParser(Context _mContext, netcallback cb) {
		ctx = _mContext;
		this.cb = cb;
	}

	@Override
	public void onStart(int what) {
		mLog.Log("onStart:" + what);
	}

	/**
	 * Handles the response in a fixed order: built-in handling for the request kind first, then
	 * the caller's callback with the same body.
	 */
	@Override
	public void onSucceed(int what, Response<String> response) {

		String str = response.get();
		// what is the ordinal of the netFlgs constant used when the request was sent; for example,
		// 2 maps to LOGINEDUSERINFO.
		netFlgs flg = getflg(what);

		mLog.Log("onSucceed:" + flg.name() + " str:" + response.get());


		// The whole body is parsed again here for its status code and message; the switch below
		// uses only the 200 case.
		mdST md = new mdST(response.get());
		if (md.getCode() == 200) {

			switch (flg) {
				case GETLASTKECHENLIST:
					// replace the cached course list with the fresh one
					try {
						// The data part of the response is expected to be a JSON array, each
						// element of which becomes one mdkechenrecommend.
						JSONArray ja = new JSONArray(md.getDataJson());
						ArrayList<mdkechenrecommend> lstkc = new ArrayList<>();
						for (int i = 0; i < ja.length(); i++) {
							lstkc.add(new mdkechenrecommend(ja.getJSONObject(i).toString()));
						}
						// Deletes every cached course before saving, so the table holds only the
						// latest list. If the JSON fails to parse, this step is never reached and
						// the old cache stays.
						mKJDB.getInst().getDb().delete(mdkechenrecommend.class);
						mKJDB.getInst().getDb().save(lstkc);
						mLog.Log("获取推荐课程列表成功");
					} catch (JSONException e) {
						e.printStackTrace();
						mLog.Log("获取最新课程列表出错" + e.getMessage());
					} catch (DbException e) {
						e.printStackTrace();
					}
					break;
				case LOGINEDUSERINFO:
					mduserinfo ui = new mduserinfo(str);
					QA.getInst().setUserInfo(ui);
					// Signals MainActivity through its handler with message 5 after 100 ms. Any
					// failure, such as MainActivity not being found or the cast failing, is caught
					// so the stored user info remains.
					try {
						((MainActivity) functions.getmod(MainActivity.class)).handler.sendEmptyMessageDelayed(5, 100);
					} catch (Exception ce) {
						ce.printStackTrace();
					}


					break;
				// Reads data.id and data.token from the body, stores them in QA, marks the user
				// logged in and closes the current activity. The code and message values are read
				// but not used.
				case LOGINBYACCOUNT:
					try {
						mJsonParser parser = new mJsonParser(str);
						LinkedHashMap<String, Object> root = parser.NextObject();
						parser.obj2str(root.get("code"));
						HashMap<String, Object> data = (HashMap) root.get("data");
						int id = parser.obj2int(data.get("id"));
						String token = parser.obj2str(data.get("token"));
						parser.obj2str(root.get("message"));
						mLog.ShowToast("登录成功");
						QA.getInst().setToken(token);
						QA.getInst().setUid(id);
						QA.getInst().setlogin(true);
						// Works only because ctx is a BaseActivity; any exception here is caught
						// and logged like a parse error.
						getba().finish();
					} catch (Exception jse) {
						mLog.Log("parseJsonError:" + jse.getMessage() + "\n" + str);
					}
					break;
				// The uid is stored before status is checked, so it is set even when registration
				// reports failure.
				case REGISTER:
					try {
						mJsonParser parser = new mJsonParser(str);
						LinkedHashMap<String, Object> root = parser.NextObject();
						parser.obj2str(root.get("code"));
						HashMap<String, Object> data = (HashMap) root.get("data");
						QA.getInst().setUid(parser.obj2int(data.get("id")));
						String status = parser.obj2str(data.get("status"));
						String token = parser.obj2str(data.get("token"));
						String message = parser.obj2str(root.get("message"));
						// On "true" (any case), this break leaves the switch, which skips the
						// error toast below and goes straight to the callback.
						if (status.equalsIgnoreCase("true")) {
							mLog.ShowToast("注册成功");
							QA.getInst().setToken(token);
							QA.getInst().setlogin(true);
							getba().showActivity(MainActivity.class);
							getba().finish();
							break;
						}
						mLog.TS("错误:" + message);
					} catch (Exception jse) {
						mLog.Log("parseJsonError:" + jse.getMessage() + "\n" + str);
					}
					break;
				default:

					break;
			}

		}else{

			// Any non-200 code shows the server's message; for a login, a 404 also shows a second
			// toast.
			mLog.ShowLongToast("错误:" + md.getMessage());
			mLog.Log("job:" + flg + " error:" + md.getMessage());

			switch (flg) {
				case LOGINBYACCOUNT:
					switch (md.getCode()) {
						case 404:
							mLog.ShowToast("错误:用户不存在!");
							break;
					}
					break;
			}
		}

		// Runs for both 200 and non-200 codes, so callbacks must check the code themselves.
		if (cb != null) {
			cb.processData(str);
		} else {
			mLog.Log("cb null " + flg.name());
		}
	}


	/**
	 * Throws ClassCastException if ctx is not a BaseActivity.
	 */
	private BaseActivity getba() {
		return (BaseActivity) (ctx);
	}



	/**
	 * Never throws: unparseable input gives an empty JSONObject instead.
	 */
	private JSONObject getjo(String str) {
		JSONObject json = null;
		try {
			json = new JSONObject(str);
		} catch (Exception e) {

			try {
				json = new JSONObject("{}");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return json;

	}

	/**
	 * Returns null when idx is at or past the number of constants.
	 */
	private netFlgs getflg(int idx) {
		netFlgs flg = null;
		if (netFlgs.values().length > idx) {
			flg = netFlgs.values()[idx];
		}
		return flg;
	}

	/**
	 * Only logs; the callback is not called on a failed request.
	 */
	@Override
	public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
						 long networkMillis) {
		netFlgs flg = getflg(what);
		mLog.Log("onFailed:" + flg.name() + " err:" + exception.getMessage());

	}

	/**
	 * NoHttp calls this after success or failure, so the progress dialog is hidden on both paths.
	 */
	@Override
	public void onFinish(int what) {
		mLog.Log("onFinish:" + what);
		hidepd();
	}

	/**
	 * Expects that the request started with a progress dialog shown on this same BaseActivity.
	 */
	private void hidepd() {

		((BaseActivity) (ctx)).hideProgressDlg();
	}

}
