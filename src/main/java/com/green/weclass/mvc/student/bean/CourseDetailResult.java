/*
 * Wraps one CourseDB, created empty up front, so getResult is non-null unless setResult(null) is
 * called.
 */
package com.green.weclass.mvc.student.bean;

import com.android.learning.bean.CourseDB;

public class CourseDetailResult{
	private CourseDB result = new CourseDB();
	
	public CourseDB getResult() {
		return result;
	}
	public void setResult(CourseDB result) {
		this.result = result;
	}
	
	
}
