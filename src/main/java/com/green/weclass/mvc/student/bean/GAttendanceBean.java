/*
 * Holds six String fields with underscore names, each behind a getter and setter that keep the
 * value as given.
 */
package com.green.weclass.mvc.student.bean;

import com.green.weclass.mvc.base.BaseBean;

/**
 * 考勤Bean
 */
public class GAttendanceBean extends BaseBean {

	/**
	 * All six fields start as null; time values such as attend_time and register_time are plain
	 * text, so any ordering or comparison on them compares characters, not instants.
	 */
	private String attend_location;
	private String attend_result;
	private String attend_time;
	private String duty_type;
	private String register_time;
	private String register_type;

	/**
	 * Accessor names keep the underscores, for example getRegister_type for register_type.
	 */
	public String getRegister_type() {
		return register_type;
	}

	public void setRegister_type(String register_type) {
		this.register_type = register_type;
	}

	public String getRegister_time() {
		return register_time;
	}

	public void setRegister_time(String register_time) {
		this.register_time = register_time;
	}

	public String getDuty_type() {
		return duty_type;
	}

	public void setDuty_type(String duty_type) {
		this.duty_type = duty_type;
	}

	public String getAttend_time() {
		return attend_time;
	}

	public void setAttend_time(String attend_time) {
		this.attend_time = attend_time;
	}

	public String getAttend_result() {
		return attend_result;
	}

	public void setAttend_result(String attend_result) {
		this.attend_result = attend_result;
	}

	public String getAttend_location() {
		return attend_location;
	}

	public void setAttend_location(String attend_location) {
		this.attend_location = attend_location;
	}

}
