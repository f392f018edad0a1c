package com.sellelia.zjedu.module;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One of the user's questions in the question list: its reward in points and how many answers it
 * has.
 */
public class mdquestion {
	private int id;
	private String title;
	private String content;
	private String created_at;
	private int score;
	private int answer_count;

	/**
	 * Null, empty or unparseable input leaves the defaults. Missing keys give -1 for id, 0 for
	 * score and answer_count, and "" for the strings.
	 */
	public mdquestion(String js) {
		super();
		if (js != null && js.length() >= 1) {
			try {
				JSONObject jo = new JSONObject(js);
				this.id = jo.optInt("id", -1);
				this.title = jo.optString("title", "");
				this.content = jo.optString("content", "");
				this.created_at = jo.optString("created_at", "");
				this.score = jo.optInt("score", 0);
				this.answer_count = jo.optInt("answer_count", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getCreated_at() {
		return created_at;
	}

	public int getScore() {
		return score;
	}

	public int getAnswer_count() {
		return answer_count;
	}
}
