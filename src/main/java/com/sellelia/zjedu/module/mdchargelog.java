package com.sellelia.zjedu.module;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One wallet change: the amount in yuan as the server sends it, when, why, and its state (flag 0
 * in progress, 1 done).
 */
public class mdchargelog {
	private String amount;
	private String time;
	private String action;
	private int flag;

	/**
	 * Null, empty or unparseable input leaves the defaults. Missing keys give "" for the strings
	 * and -1 for flag.
	 */
	public mdchargelog(String js) {
		super();
		if (js != null && js.length() >= 1) {
			try {
				JSONObject jo = new JSONObject(js);
				this.amount = jo.optString("amount", "");
				this.time = jo.optString("time", "");
				this.action = jo.optString("action", "");
				this.flag = jo.optInt("flag", -1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public String getAmount() {
		return amount;
	}

	public String getTime() {
		return time;
	}

	public String getAction() {
		return action;
	}

	public int getFlag() {
		return flag;
	}
}
