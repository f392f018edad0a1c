package com.sellelia.zjedu.module;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Row type for the "userinfo" table: the logged-in user's profile, keyed by the user id. sex is 0
 * or 1 as the server stores it.
 */
@Table(name = "userinfo")
public class mduserinfo {
	@Column(name = "id", isId = true, autoGen = false)
	private int id;
	@Column(name = "nickname")
	private String nickname;
	@Column(name = "realname")
	private String realname;
	@Column(name = "mobilephone")
	private String mobilephone;
	@Column(name = "image_path")
	private String image_path;
	@Column(name = "sex")
	private int sex;
	@Column(name = "birthday")
	private String birthday;
	@Column(name = "address")
	private String address;

	public mduserinfo() {
		super();
	}

	/**
	 * Takes the user object, or a whole server reply whose "data" holds it (resParser passes the
	 * reply, MainActivity the data). Null, empty or unparseable input leaves the defaults. Missing
	 * keys give "" for the strings and 0 for id and sex; an id of 0 makes QA.getUserInfo fall back
	 * to the row stored under the uid.
	 */
	public mduserinfo(String js) {
		super();
		if (js != null && js.length() >= 1) {
			try {
				JSONObject jo = new JSONObject(js);
				if (jo.optJSONObject("data") != null) {
					jo = jo.optJSONObject("data");
				}
				this.id = jo.optInt("id", 0);
				this.nickname = jo.optString("nickname", "");
				this.realname = jo.optString("realname", "");
				this.mobilephone = jo.optString("mobilephone", "");
				this.image_path = jo.optString("image_path", "");
				this.sex = jo.optInt("sex", 0);
				this.birthday = jo.optString("birthday", "");
				this.address = jo.optString("address", "");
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

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getMobilephone() {
		return mobilephone;
	}

	public String getImage_path() {
		return image_path;
	}

	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
