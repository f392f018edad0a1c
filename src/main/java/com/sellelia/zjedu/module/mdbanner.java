package com.sellelia.zjedu.module;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Row type for the "banners" table: one home-page banner with its picture and the page it opens.
 * The id comes from the server and is not generated.
 */
@Table(name = "banners")
public class mdbanner {
	@Column(name = "id", isId = true, autoGen = false)
	private int id;
	@Column(name = "title")
	private String title;
	@Column(name = "image")
	private String image;
	@Column(name = "url")
	private String url;

	public mdbanner() {
		super();
	}

	/**
	 * Null, empty or unparseable input leaves the defaults. Missing keys give -1 for id and "" for
	 * the strings.
	 */
	public mdbanner(String js) {
		super();
		if (js != null && js.length() >= 1) {
			try {
				JSONObject jo = new JSONObject(js);
				this.id = jo.optInt("id", -1);
				this.title = jo.optString("title", "");
				this.image = jo.optString("image", "");
				this.url = jo.optString("url", "");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public String getTitle() {
		return title;
	}

	public String getImage() {
		return image;
	}

	public String getUrl() {
		return url;
	}
}
