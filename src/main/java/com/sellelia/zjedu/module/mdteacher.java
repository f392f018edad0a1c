/*
 * Holds one teacher record, stored in the xUtils table "teachers" with id as its primary key. The
 * String constructor fills it from a JSON object string, and the no-argument constructor and
 * setters let xUtils rebuild rows. Missing keys fall back to "" for strings and -1 for the ints,
 * except distance, which falls back to 0. Price is kept as a String.
 */
package com.sellelia.zjedu.module;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name="teachers")
public class mdteacher {
	@Column(name = "summary")
	private String summary;
	/**
	 * A long because the JSON value is read with optLong; a missing key gives 0, which cannot be
	 * told apart from a real 0.
	 */
	@Column(name = "distance")
	private long distance;
	public long getDistance() {
		return distance;
	}
	public void setDistance(long distance) {
		this.distance = distance;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getImage_path() {
		return image_path;
	}
	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}
	public String getTeach_range() {
		return teach_range;
	}
	public void setTeach_range(String teach_range) {
		this.teach_range = teach_range;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getInstitution_name() {
		return institution_name;
	}
	public void setInstitution_name(String institution_name) {
		this.institution_name = institution_name;
	}
	public int getSchool_age() {
		return school_age;
	}
	public void setSchool_age(int school_age) {
		this.school_age = school_age;
	}
	public mdteacher() {
		super();
	}

	@Column(name = "image_path")
	private String image_path;
	
	@Column(name = "teach_range")
	private String teach_range;
	
	@Column(name = "price")
	private String price;
	
	@Column(name = "name")
	private String name;
	
	/**
	 * The primary key comes from the server's id and is not generated. Two teachers parsed without
	 * an id would both get -1.
	 */
	@Column(name = "id",isId=true,autoGen=false)
	private int id;
	
	@Column(name = "institution_name")
	private String institution_name;
	
	@Column(name = "school_age")
	private int school_age;
	
	/**
	 * If js is null, empty or malformed JSON, no field is set and all keep their Java defaults
	 * (null or 0).
	 */
	public mdteacher(String js) {
		super();
		if (js != null && js.length() >= 1) {
			try {
				JSONObject jo = new JSONObject(js);
				this.summary = jo.optString("summary", "");
				// Falls back to 0, unlike the -1 used for id and school_age.
				this.distance= jo.optLong("distance", 0);
				this.image_path = jo.optString("image_path", "");
				this.teach_range = jo.optString("teach_range", "");
				this.price = jo.optString("price", "");
				this.name = jo.optString("name", "");
				this.id = jo.optInt("id", -1);
				this.institution_name = jo.optString("institution_name", "");
				
				this.school_age = jo.optInt("school_age", -1);
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}
}
