package com.sellelia.zjedu.module;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Row type for the "subtypes" table: a sub category, read by Gson from the server's JSON (so the
 * field names are the JSON keys). parent_id is the id of its main category.
 */
@Table(name = "subtypes")
public class mdsubtype {
	@Column(name = "id", isId = true, autoGen = false)
	private int id;
	@Column(name = "name")
	private String name;
	@Column(name = "parent_id")
	private int parent_id;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
