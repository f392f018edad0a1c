package com.sellelia.zjedu.module;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One credit log entry. type 0 is a check-in, 1 spending and 2 a question reward; score is the
 * change, negative when points were spent.
 */
public class mdxuefen {
	private String signin_time;
	private int type;
	private int score;

	/**
	 * Null, empty or unparseable input leaves the defaults. Missing keys give "" for signin_time,
	 * -1 for type and 0 for score.
	 */
	public mdxuefen(String js) {
		super();
		if (js != null && js.length() >= 1) {
			try {
				JSONObject jo = new JSONObject(js);
				this.signin_time = jo.optString("signin_time", "");
				this.type = jo.optInt("type", -1);
				this.score = jo.optInt("score", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public String getSignin_time() {
		return signin_time;
	}

	public int getType() {
		return type;
	}

	public int getScore() {
		return score;
	}
}
