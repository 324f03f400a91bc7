/*
 * Checks mobile numbers and email addresses against fixed patterns; null is never valid.
 */
package com.green.weclass.other.utils;

import java.util.regex.Pattern;

/**
 * 手机号、邮箱校验
 */
public class Validator {

	/**
	 * Exactly eleven digits: a leading 1, then a digit from 3 to 9.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

	public static boolean isMobile(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	public static boolean isEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}
}
