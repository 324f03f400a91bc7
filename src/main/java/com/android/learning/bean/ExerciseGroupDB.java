/*
 * Holds one question pool as a serializable record of three strings. ExerciseMainAcitivity lists
 * these records and turns a chosen pool's number into a course code.
 */
package com.android.learning.bean;

import java.io.Serializable;

/**
 * A question pool (exercise group), a row of lms_testbank_group.
 */
public class ExerciseGroupDB implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String poolName;
	private String poolNo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPoolName() {
		return poolName;
	}

	public void setPoolName(String poolName) {
		this.poolName = poolName;
	}

	public String getPoolNo() {
		return poolNo;
	}

	public void setPoolNo(String poolNo) {
		this.poolNo = poolNo;
	}
}
