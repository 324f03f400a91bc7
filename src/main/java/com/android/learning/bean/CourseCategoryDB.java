/*
 * Holds one course category as a serializable record: a row id, the category id and name, and a
 * count, each reached through plain accessors.
 */
package com.android.learning.bean;

import java.io.Serializable;

/**
 * A course category, a row of lms_course_category.
 */
public class CourseCategoryDB implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private int category_id;
	private String category_name;
	/**
	 * A plain int that reads 0 until it is set.
	 */
	private int count;

	public void setId(int id) {
		this.id = id;
	}

	public int getCategory_id() {
		return category_id;
	}

	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}

	public String getCategory_name() {
		return category_name;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
