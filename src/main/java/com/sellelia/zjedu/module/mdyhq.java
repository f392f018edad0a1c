/*
 * Holds one coupon entry in the xUtils table "yhqlist", keyed by the server's id. The String
 * constructor fills the fields from a JSON object string, with -1 for missing ints and "" for a
 * missing release_time.
 */
package com.sellelia.zjedu.module;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "yhqlist")
public class mdyhq {
	/**
	 * The id is taken from the JSON rather than generated.
	 */
	@Column(name = "id", isId = true, autoGen = false)
	private int id;
	@Column(name = "value")
	private int value;
	@Column(name = "release_time")
	private String release_time;
	@Column(name = "is_used")
	private int is_used;

	public mdyhq() {
		super();
	}

	/**
	 * Null, empty or malformed input sets nothing, so every field stays at its Java default.
	 */
	public mdyhq(String js) {
		super();
		if (js != null && js.length() >= 1) {
			try {
				JSONObject jo = new JSONObject(js);
				this.id = jo.optInt("id", -1);
				this.value = jo.optInt("value", -1);
				this.release_time = jo.optString("release_time", "");
				this.is_used = jo.optInt("is_used", -1);

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public String getRelease_time() {
		return release_time;
	}

	public void setRelease_time(String release_time) {
		this.release_time = release_time;
	}

	public int getIs_used() {
		return is_used;
	}

	public void setIs_used(int is_used) {
		this.is_used = is_used;
	}

}
