package com.android.learning.courseware;

/**
 * Reply of the sync calls (learning progress, favourites): code 1 is success.
 */
public class Code {

	private int code;

	public int getCode() {
		return code;
	}
}
