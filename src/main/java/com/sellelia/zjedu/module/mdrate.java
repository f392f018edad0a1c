package com.sellelia.zjedu.module;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Row type for the "ratelist" table: one rating the user gave. The id comes from the server and is
 * not generated.
 */
@Table(name = "ratelist")
public class mdrate {
	@Column(name = "id", isId = true, autoGen = false)
	private int id;
	@Column(name = "title")
	private String title;
	@Column(name = "content")
	private String content;
	@Column(name = "rating_score")
	private String rating_score;
	@Column(name = "publish_time")
	private String publish_time;

	public mdrate() {
		super();
	}

	/**
	 * Null, empty or unparseable input leaves the defaults. Missing keys give -1 for id and "" for
	 * the strings; rating_score is kept as the text sent.
	 */
	public mdrate(String js) {
		super();
		if (js != null && js.length() >= 1) {
			try {
				JSONObject jo = new JSONObject(js);
				this.id = jo.optInt("id", -1);
				this.title = jo.optString("title", "");
				this.content = jo.optString("content", "");
				this.rating_score = jo.optString("rating_score", "");
				this.publish_time = jo.optString("publish_time", "");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getRating_score() {
		return rating_score;
	}

	public String getPublish_time() {
		return publish_time;
	}
}
