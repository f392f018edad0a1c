package com.sellelia.zjedu.module;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One question with its answers. getAnswers() holds the question itself at index 0 (the detail
 * list shows it as its first row) and then the answers in the order sent. hit_answer_id is the id
 * of the accepted answer, 0 while none is accepted.
 */
public class mdfaqdetail {
	private int id;
	private String title;
	private String content;
	private String created_at;
	private int hit_answer_id;
	private ArrayList<faqans> answers = new ArrayList<faqans>();

	/**
	 * Null, empty or unparseable input leaves the defaults and an empty answer list. Missing keys
	 * give -1 for id, 0 for hit_answer_id and "" for the strings; a missing "answers" array leaves
	 * only the question in the list.
	 */
	public mdfaqdetail(String js) {
		super();
		if (js != null && js.length() >= 1) {
			try {
				JSONObject jo = new JSONObject(js);
				this.id = jo.optInt("id", -1);
				this.title = jo.optString("title", "");
				this.content = jo.optString("content", "");
				this.created_at = jo.optString("created_at", "");
				this.hit_answer_id = jo.optInt("hit_answer_id", 0);
				answers.add(new faqans(jo));
				JSONArray ja = jo.optJSONArray("answers");
				if (ja != null) {
					for (int i = 0; i < ja.length(); i++) {
						answers.add(new faqans(ja.getJSONObject(i)));
					}
				}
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

	public int getHit_answer_id() {
		return hit_answer_id;
	}

	public void setHit_answer_id(int hit_answer_id) {
		this.hit_answer_id = hit_answer_id;
	}

	public ArrayList<faqans> getAnswers() {
		return answers;
	}

	/**
	 * One answer: who answered (realname), what and when. Missing keys give -1 for id and "" for
	 * the strings.
	 */
	public static class faqans {
		private int id;
		private String realname;
		private String content;
		private String time;

		public faqans(JSONObject jo) {
			this.id = jo.optInt("id", -1);
			this.realname = jo.optString("realname", "");
			this.content = jo.optString("content", "");
			this.time = jo.optString("time", "");
		}

		public int getId() {
			return id;
		}

		public String getRealname() {
			return realname;
		}

		public String getContent() {
			return content;
		}

		public String getTime() {
			return time;
		}
	}
}
