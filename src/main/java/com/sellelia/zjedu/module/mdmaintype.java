package com.sellelia.zjedu.module;

import com.calrato.utils.mKJDB;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

/**
 * Row type for the "maintypes" table: a main category, read by Gson from the server's JSON (so the
 * field names are the JSON keys).
 */
@Table(name = "maintypes")
public class mdmaintype {
	@Column(name = "id", isId = true, autoGen = false)
	private int id;
	@Column(name = "name")
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * This category's sub categories, read from the stored mdsubtype rows whose parent_id is this
	 * id. Empty when none are stored or the query fails.
	 */
	public ArrayList<mdsubtype> getLst() {
		ArrayList<mdsubtype> ret = new ArrayList<mdsubtype>();
		try {
			List<mdsubtype> lst = mKJDB.getInst().getDb().selector(mdsubtype.class).where("parent_id", "=", id).findAll();
			if (lst != null) {
				ret.addAll(lst);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return ret;
	}
}
