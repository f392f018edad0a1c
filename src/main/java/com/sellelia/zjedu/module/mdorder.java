package com.sellelia.zjedu.module;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Row type for the "orders" table: one order of the user's order list, keyed by the server's
 * order number. flag is 0 unpaid, 1 paid; has_commented is 0 not rated, 1 rated; price is in
 * hundredths of a yuan.
 */
@Table(name = "orders")
public class mdorder {
	@Column(name = "order_id", isId = true, autoGen = false)
	private String order_id;
	@Column(name = "image")
	private String image;
	@Column(name = "product_name")
	private String product_name;
	@Column(name = "price")
	private int price;
	@Column(name = "time")
	private String time;
	@Column(name = "flag")
	private int flag;
	@Column(name = "has_commented")
	private int has_commented;

	public mdorder() {
		super();
	}

	/**
	 * Null, empty or unparseable input leaves the defaults. Missing keys give "" for the strings
	 * and -1 for price and flag; has_commented defaults to 0, as in mdorderdetail.
	 */
	public mdorder(String js) {
		super();
		if (js != null && js.length() >= 1) {
			try {
				JSONObject jo = new JSONObject(js);
				this.order_id = jo.optString("order_id", "");
				this.image = jo.optString("image", "");
				this.product_name = jo.optString("product_name", "");
				this.price = jo.optInt("price", -1);
				this.time = jo.optString("time", "");
				this.flag = jo.optInt("flag", -1);
				this.has_commented = jo.optInt("has_commented", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getImage() {
		return image;
	}

	public String getProduct_name() {
		return product_name;
	}

	public int getPrice() {
		return price;
	}

	public String getTime() {
		return time;
	}

	public int getFlag() {
		return flag;
	}

	public int getHas_commented() {
		return has_commented;
	}
}
