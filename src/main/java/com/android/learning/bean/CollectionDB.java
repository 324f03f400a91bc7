/*
 * Holds one favourite record as plain fields, each with a getter and setter. Being Serializable
 * lets a record be passed as a Serializable extra or saved as a whole.
 */
package com.android.learning.bean;

import java.io.Serializable;

/**
 * One favourite (course, courseware or question), a row of lms_collections.
 * ctype is the item_type of the reply; iscollect 1 = kept, 0 = removed; cstatus 0 = in step with the server.
 */
public class CollectionDB implements Serializable {

	/**
	 * A fixed version id keeps serialized copies readable while the field set stays compatible.
	 * Change it when fields change incompatibly.
	 */
	private static final long serialVersionUID = 1L;

	private String cid;
	private String ctype;
	private int user_id;
	private String user_name;
	private String title;
	private int cstatus;
	private int iscollect;
	/**
	 * Kept as text; this class neither parses nor checks its format.
	 */
	private String ctime;
	/**
	 * Like cid, a string, so the value is stored exactly as given with no numeric parsing.
	 */
	private String ref_id;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getCtype() {
		return ctype;
	}

	public void setCtype(String ctype) {
		this.ctype = ctype;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getCstatus() {
		return cstatus;
	}

	public void setCstatus(int cstatus) {
		this.cstatus = cstatus;
	}

	public int getIscollect() {
		return iscollect;
	}

	public void setIscollect(int iscollect) {
		this.iscollect = iscollect;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getRef_id() {
		return ref_id;
	}

	public void setRef_id(String ref_id) {
		this.ref_id = ref_id;
	}
}
