package com.sellelia.zjedu.module;

/**
 * One key/value row of a settings list; tag names the action of the row.
 */
public class mdmenu {
	private String name;
	private String val;
	private String tag;

	public mdmenu(String name, String val, String tag) {
		super();
		this.name = name;
		this.val = val;
		this.tag = tag;
	}

	public String getName() {
		return name;
	}

	public String getVal() {
		return val;
	}

	public String getTag() {
		return tag;
	}
}
