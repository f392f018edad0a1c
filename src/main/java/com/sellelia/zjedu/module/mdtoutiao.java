/*
 * Holds one news-list entry, stored in the xUtils table "newlist" and keyed by the server-supplied
 * id. The String constructor reads each field from a JSON object string, with "" for missing
 * strings and -1 for missing ints. The no-argument constructor and setters let xUtils rebuild rows
 * from the table.
 */
package com.sellelia.zjedu.module;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name="newlist")
public class mdtoutiao {
	@Column(name = "is_headline")
	private int is_headline;

	@Column(name = "image")
	private String image;

	@Column(name = "related_key")
	private String related_key;

	@Column(name = "id",isId=true,autoGen=false)
	private int id;

	@Column(name = "title")
	private String title;

	@Column(name = "publish_date")
	private String publish_date;

	@Column(name = "content")
	private String content;

	public mdtoutiao() {
		super();
	}

	/**
	 * Null or empty input, or input that is not a JSON object, leaves every field at its Java
	 * default (null or 0), not the -1 and "" fallbacks.
	 */
	public mdtoutiao(String js) {
		super();
		if (js != null && js.length() >= 1) {
			try {
				JSONObject jo = new JSONObject(js);
				// A missing is_headline yields -1, distinct from both 0 and 1.
				this.is_headline = jo.optInt("is_headline", -1);
				this.image = jo.optString("image", "");
				this.related_key = jo.optString("related_key", "");
				this.id = jo.optInt("id", -1);
				this.title = jo.optString("title", "");
				this.publish_date = jo.optString("publish_date", "");
				this.content = jo.optString("content", "");
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	public int getIs_headline() {
		return is_headline;
	}

	public void setIs_headline(int is_headline) {
		this.is_headline = is_headline;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getRelated_key() {
		return related_key;
	}

	public void setRelated_key(String related_key) {
		this.related_key = related_key;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPublish_date() {
		return publish_date;
	}

	public void setPublish_date(String publish_date) {
		this.publish_date = publish_date;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
