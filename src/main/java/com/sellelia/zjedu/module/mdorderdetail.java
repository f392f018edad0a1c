/*
 * Holds one order's detail record, stored in the xUtils table "orderdetail" and filled from a JSON
 * object string by the String constructor. The no-argument constructor and the setters serve
 * xUtils, which builds rows from the annotated columns. Fields that the JSON leaves out get
 * fallbacks: "" for strings, -1 for most ints, and 0 for has_commented. lesson_price is kept as a
 * String while price is an int, so callers format the two differently.
 */
package com.sellelia.zjedu.module;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The table and column names must match the rows xUtils has already stored, so renaming them
 * leaves earlier cached data unread.
 */
@Table(name="orderdetail")
public class mdorderdetail {
	@Column(name = "image")
	private String image;
	@Column(name = "teacher_name")
	private String teacher_name;
	@Column(name = "flag")
	private int flag;
	@Column(name = "total_hours")
	private int total_hours;
	@Column(name = "product_name")
	private String product_name;
	@Column(name = "coupon_value")
	private int coupon_value;
	@Column(name = "lesson_price")
	private String lesson_price;
	@Column(name = "kctype")
	private int kctype;
	@Column(name = "phone")
	private String phone;
	@Column(name = "price")
	private int price;
	@Column(name = "is_online")
	private int is_online;
	@Column(name = "time")
	private String time;
	@Column(name = "lesson_way")
	private int lesson_way;

	/**
	 * Falls back to 0 rather than -1 when the JSON lacks it, so a missing key reads the same as
	 * the value 0.
	 */
	@Column(name = "has_commented")
	private int has_commented;
	@Column(name = "order_id")
	private String order_id;
	
	public int getHas_commented() {
		return has_commented;
	}
	public void setHas_commented(int has_commented) {
		this.has_commented = has_commented;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getTeacher_name() {
		return teacher_name;
	}
	public void setTeacher_name(String teacher_name) {
		this.teacher_name = teacher_name;
	}
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public int getTotal_hours() {
		return total_hours;
	}
	public void setTotal_hours(int total_hours) {
		this.total_hours = total_hours;
	}
	public String getProduct_name() {
		return product_name;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public int getCoupon_value() {
		return coupon_value;
	}
	public void setCoupon_value(int coupon_value) {
		this.coupon_value = coupon_value;
	}
	public String getLesson_price() {
		return lesson_price;
	}
	public void setLesson_price(String lesson_price) {
		this.lesson_price = lesson_price;
	}
	public int getKctype() {
		return kctype;
	}
	public void setKctype(int kctype) {
		this.kctype = kctype;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public int getPrice() {
		return price;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	public int getIs_online() {
		return is_online;
	}
	public void setIs_online(int is_online) {
		this.is_online = is_online;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public int getLesson_way() {
		return lesson_way;
	}
	public void setLesson_way(int lesson_way) {
		this.lesson_way = lesson_way;
	}
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public mdorderdetail() {
		super();
	}

	/**
	 * Parses js as one JSON object. If js is null or empty, or fails to parse, every field keeps
	 * its Java default (null or 0), not the -1 and "" fallbacks.
	 */
	public mdorderdetail(String js) {
		super();
		if (js != null && js.length() >= 1) {
			try {
				// Only this constructor can throw JSONException; the opt calls below never do. A
				// parse failure therefore skips every assignment rather than leaving the object
				// half filled.
				JSONObject jo = new JSONObject(js);
				this.image = jo.optString("image", "");
				this.teacher_name = jo.optString("teacher_name", "");
				// optInt also converts numeric strings, so "3" becomes 3, while a non-numeric
				// value such as "abc" yields the fallback -1.
				this.flag = jo.optInt("flag", -1);
				this.total_hours = jo.optInt("total_hours", -1);
				this.product_name = jo.optString("product_name", "");
				this.coupon_value = jo.optInt("coupon_value", -1);
				this.lesson_price = jo.optString("lesson_price", "");
				this.kctype = jo.optInt("kctype", -1);
				this.phone = jo.optString("phone", "");
				this.price = jo.optInt("price", -1);
				this.is_online = jo.optInt("is_online", -1);
				this.time = jo.optString("time", "");
				this.lesson_way = jo.optInt("lesson_way", -1);
				this.order_id = jo.optString("order_id", "");
				// A missing has_commented and an explicit 0 both give 0 here.
				this.has_commented = jo.optInt("has_commented",0);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}
}
