package com.sellelia.zjedu.module;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A nearby institution: name, picture, number of comments and distance in metres.
 */
public class mdjigou {
	private int id;
	private String name;
	private String image_path;
	private int comment_count;
	private long distance;

	/**
	 * Null, empty or unparseable input leaves the defaults. Missing keys give -1 for the ints, ""
	 * for the strings and 0 for distance, as in mdteacher.
	 */
	public mdjigou(String js) {
		super();
		if (js != null && js.length() >= 1) {
			try {
				JSONObject jo = new JSONObject(js);
				this.id = jo.optInt("id", -1);
				this.name = jo.optString("name", "");
				this.image_path = jo.optString("image_path", "");
				this.comment_count = jo.optInt("comment_count", -1);
				this.distance = jo.optLong("distance", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImage_path() {
		return image_path;
	}

	public int getComment_count() {
		return comment_count;
	}

	public long getDistance() {
		return distance;
	}
}
